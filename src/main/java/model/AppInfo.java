/*
 * Plain holder for one app row: its display name, package name and icon. Each stays null until its
 * setter runs, and the setters don't check their values.
 */
package model;

import android.graphics.drawable.Drawable;

/**
 * One launchable app of the list: its label, package and icon.
 */
public class AppInfo {
    private String name;
    private String packageName;
    private Drawable icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
