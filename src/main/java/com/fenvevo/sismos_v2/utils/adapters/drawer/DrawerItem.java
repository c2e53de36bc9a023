package com.fenvevo.sismos_v2.utils.adapters.drawer;

import androidx.annotation.DrawableRes;

/**
 * One drawer entry: the option (section) it is grouped under, its icon and text, and whether it
 * shows the "new" badge.
 */
public class DrawerItem {

    private final String opcion;
    @DrawableRes
    private final int icon;
    private final String description;
    private final boolean isNew;

    public DrawerItem(String opcion, @DrawableRes int icon, String description, boolean isNew) {
        this.opcion = opcion;
        this.icon = icon;
        this.description = description;
        this.isNew = isNew;
    }

    public String getOpcion() {
        return opcion;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public boolean isNew() {
        return isNew;
    }
}
