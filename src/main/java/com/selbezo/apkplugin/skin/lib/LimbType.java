/*
 * Classifies limbs into plain and armored arms and legs, plus UNKNOWN.
 */
package com.selbezo.apkplugin.skin.lib;

public enum LimbType {
	UNKNOWN,
	ARM,
	LEG,
	ARMOR_ARM,
	ARMOR_LEG;
}
