/*
 * The signed-in user profile, read from JSON by Gson and stored by SqlHelper as the single row of
 * the usuario table. The constants are that table's column names.
 */
package com.fenvevo.sismos_v2.io.data.model;

import android.content.ContentValues;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Usuario  {

    public static final String TABLA_USUARIO = "usuario";
    public static final String NOMBRE = "nombre";
    public static  final String ID = "_id";
    public static final String FBID = "fbId";
    public static final String WEBID = "webId";
    public static final String EMAIL =  "email";

    /**
     * The JSON key is id while the column is _id; SqlHelper fills this field from _id.
     */
    @SerializedName("id")
    @Expose
    public int id;

    /**
     * webId is the key that SqlHelper.updateUsuario matches on, so it must be set before
     * addUsuario updates an existing row.
     */
    @SerializedName("webId")
    @Expose
    public int webId;

    @SerializedName("nombre")
    @Expose
    public String nombre;

    @SerializedName("fbId")
    @Expose
    public String fbId;

    @SerializedName("email")
    @Expose
    public String email;


    public String getEmail() {
        return email;
    }

    public String getFbId() {
        return fbId;
    }

    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public int getWebId() {
        return webId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setWebId(int id) {
        this.webId = id;
    }

    /**
     * id is omitted so SQLite assigns _id, and webId, an int, is written into a TEXT column. A
     * null nombre or email fails the NOT NULL constraints and makes insertOrThrow throw.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(Usuario.NOMBRE, this.getNombre());
        values.put(Usuario.FBID,this.getFbId());
        values.put(Usuario.WEBID, this.getWebId());
        values.put(Usuario.EMAIL, this.getEmail());
        return values;
    }
}
