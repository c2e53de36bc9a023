/*
 * Record of one denied permission, stored by description in the permisoDenied table. TABLE_NAME
 * and DESCRIPTION are the names SqlHelper uses, and SqlHelper's reader never fills id.
 */
package com.fenvevo.sismos_v2.io.data.model;

public class PermisoDenied {

    public final static String TABLE_NAME = "permisoDenied";
    public final static String DESCRIPTION = "descripcion";
    public String description;
    public int id;

    public PermisoDenied() {
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public PermisoDenied(String description) {
        this.description = description;
    }
}
