/*
 * Holds one chat message: a sender uid, the message text and a Date timestamp, set in the
 * constructor and exposed through both public fields and getters and setters.
 */
package com.fenvevo.sismos_v2.io.data.model;

import java.util.Date;

public class Chat {
    public String uid;
    public String mensaje;
    public Date fecha;

    public Chat(String uid, String mensaje, Date fecha) {

        this.uid = uid;
        this.mensaje = mensaje;
        this.fecha = fecha;
    }

    public Date getFecha() {
        return fecha;
    }

    public String getMensaje() {
        return mensaje;
    }

    public String getUid() {
        return uid;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
