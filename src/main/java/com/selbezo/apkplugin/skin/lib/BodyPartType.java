/*
 * Lists the model part kinds, with the armor kinds declared last so that isArmor can compare by
 * declaration order.
 */
package com.selbezo.apkplugin.skin.lib;

public enum BodyPartType {
	HELMET,
	HEAD,
	ARM_RIGHT,
	BODY,
	LEG_RIGHT,
	ARM_LEFT,
	LEG_LEFT,
	ARMOR_BODY,
	ARMOR_ARM_RIGHT,
	ARMOR_ARM_LEFT,
	ARMOR_LEG_RIGHT,
	ARMOR_LEG_LEFT;

	public static boolean isArmor(BodyPartType partType){
		// A constant declared after ARMOR_BODY counts as armor.
		return partType == HELMET || partType.compareTo(ARMOR_BODY) >= 0;
	}
}
