/*
 * Declares one callback, defineFaces, that an implementing class fills in to set up its faces.
 */
package com.selbezo.apkplugin.skin.lib;

public interface Buildable {
    void defineFaces();
}
