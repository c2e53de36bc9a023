/*
 * An emergency contact as SqlHelper stores it in the contacto table. The static constants are the
 * table and column names that SqlHelper's queries share.
 */
package com.fenvevo.sismos_v2.io.data.model;

import android.content.ContentValues;

public class Contacto  {

    public static final String TABLA_CONTACTO = "contacto";
    public static final String NOMBRE = "nombre";
    public static final String FIJO  = "fijo";
    public static final String MOVIL =  "movil";
    public static final String ID = "_id";
    public int id;
    public String telefono;
    public String movil;
    public String nombre;

    public Contacto() {

    }

    public int getId() {
        return id;
    }

    public String getMovil() {
        return movil;
    }

    public String getNombre() {
        return nombre;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMovil(String movil) {
        this.movil = movil;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    /**
     * id is left out so SQLite assigns _id on insert. telefono is written to the fijo column and
     * movil to movil. A null nombre, telefono or movil violates NOT NULL and makes insertOrThrow
     * fail.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(Contacto.NOMBRE, this.getNombre());
        values.put(Contacto.FIJO, this.getTelefono());
        values.put(Contacto.MOVIL, this.getMovil());
        return values;
    }

    public Contacto(String nombre, String telefono) {
        this.nombre = nombre;
        this.telefono = telefono;
    }

}
