/*
 * Plain mutable record for one comment on an alert: an id, the text, its date and two user
 * identifiers, with an empty and a full constructor.
 */
package com.fenvevo.sismos_v2.ui.home.detailAlert.model;

import java.util.Date;

public class ComentarioAlerta  {

    public String uid;
    public String comentario;
    public Date date;
    public String userID;
    public String fbID;


    /**
     * Leaves every field null until the setters fill it; a null comentario binds as empty row
     * text.
     */
    public ComentarioAlerta() {

    }

    public String getComentario() {
        return comentario;
    }

    public Date getDate() {
        return date;
    }

    public String getFbID() {
        return fbID;
    }

    public String getUid() {
        return uid;
    }

    public String getUserID() {
        return userID;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setFbID(String fbID) {
        this.fbID = fbID;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Parameters follow field order: uid, comentario, date, userID, fbID, all stored as given
     * without checks.
     */
    public ComentarioAlerta(String uid, String comentario, Date date, String userID, String fbID) {
        this.uid = uid;
        this.comentario = comentario;
        this.date = date;
        this.userID = userID;
        this.fbID = fbID;
    }
}
