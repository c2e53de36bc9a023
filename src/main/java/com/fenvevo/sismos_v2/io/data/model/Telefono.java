/*
 * Plain value holder built in code, not parsed; the nested enum pairs each constant with the text
 * shown to the user.
 */
package com.fenvevo.sismos_v2.io.data.model;

/**
 * One entry of the emergency phone directory. ciudad groups the entries; its text is the list's
 * section header.
 */
public class Telefono {

    public enum ciudades {
        rep("Nacional"),
        morelos("Morelos"),
        df("Ciudad de México"),
        puebla("Puebla"),
        edo_mexico("Estado de México");

        private final String nombre;

        ciudades(String nombre) {
            this.nombre = nombre;
        }

        /**
         * Returns the display name instead of the constant name, so df prints as Ciudad de México;
         * code that uses toString for a header gets this text, while name() still gives df.
         */
        @Override
        public String toString() {
            return nombre;
        }
    }

    public String numero;
    public String servicio;
    public ciudades ciudad;

    public Telefono(String numero, String servicio, ciudades ciudad) {
        this.numero = numero;
        this.servicio = servicio;
        this.ciudad = ciudad;
    }

    public ciudades getCiudad() {
        return ciudad;
    }

    public String getNumero() {
        return numero;
    }

    public String getServicio() {
        return servicio;
    }
}
