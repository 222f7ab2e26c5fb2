/*
 * Pairs a set of Android permission names with the action to run once all of them are granted.
 * Subclasses supply onPermissionClick and pass one of the four preset groups or their own array.
 */
package com.welvitix.zuwo.module.listener;

import android.Manifest;

/**
 * A permission group for BaseActivity.checkMyPermission and what to run once the group is granted.
 */
public abstract class PermissionListener {

    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static final String[] PHOTO = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] Location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] READ_PHONE = {Manifest.permission.READ_PHONE_STATE};

    /**
     * Checked one by one by BaseActivity, which requests each one not yet granted.
     */
    public final String[] permissions;

    public PermissionListener(String[] permissions) {
        this.permissions = permissions;
    }

    public abstract void onPermissionClick();
}
