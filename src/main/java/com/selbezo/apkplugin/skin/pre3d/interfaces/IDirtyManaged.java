package com.selbezo.apkplugin.skin.pre3d.interfaces;

/**
 * Object with this interface are able to keep track if they changed.
 */
public  interface IDirtyManaged {
    /**
     * Callers clear the flag once they have acted on a change.
     */
    void clearDirtyFlag();
    boolean isDirty();
    void setDirtyFlag();
}
