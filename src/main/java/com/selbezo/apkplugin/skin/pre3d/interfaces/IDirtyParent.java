/*
 * Declares one callback, onDirty, with no arguments and no result.
 */
package com.selbezo.apkplugin.skin.pre3d.interfaces;

public interface IDirtyParent {
	void onDirty();
}
