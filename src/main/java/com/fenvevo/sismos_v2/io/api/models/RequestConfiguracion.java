/*
 * Carries a user's notification settings in both directions: it is posted to the two update
 * endpoints and read back by obtenerConfiguracion. Each option is an int flag. notificar starts at
 * 1 and the three magnitude filters start at 0. setConfiguracion turns a chosen label into one of
 * those filters.
 */
package com.fenvevo.sismos_v2.io.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestConfiguracion {

    @Expose
    @SerializedName("id_usuario")
    public int id_usuario;
    @Expose
    @SerializedName("notificar")
    public int notificar = 1;
    @Expose
    @SerializedName("avisos")
    public int avisos;
    @Expose
    @SerializedName("todos")
    public int todos = 0;
    @Expose
    @SerializedName("mayor_tres")
    public int mayor_tres = 0;
    @Expose
    @SerializedName("mayor_cinco")
    public int mayor_cinco = 0;
    @Expose
    @SerializedName("simulacro")
    public int simulacro;

    /**
     * Builds a body where only simulacro is set by the caller; every other field keeps its
     * initializer, so notificar is 1 and the filters are 0.
     */
    public RequestConfiguracion(int simulacro) {
        this.simulacro = simulacro;
    }

    /**
     * Gson can use this no-argument constructor, so keys missing from a fetched reply keep the
     * field initializers, for example notificar = 1.
     */
    public RequestConfiguracion() {

    }

    public int getAvisos() {
        return avisos;
    }

    public int getId_usuario() {
        return id_usuario;
    }

    public int getMayor_cinco() {
        return mayor_cinco;
    }

    public int getMayor_tres() {
        return mayor_tres;
    }

    public int getNotificar() {
        return notificar;
    }

    public int getSimulacro() {
        return simulacro;
    }

    public int getTodos() {
        return todos;
    }

    public void setAvisos(int avisos) {
        this.avisos = avisos;
    }

    public void setConfiguracion(String configuracion) {
        switch (configuracion){
            case "TODOS SISMOS":
                setTodos(1);
                break;
            case "MAYOR A 3 GRADOS":
                setMayor_tres(1);
                break;
            case "MAYOR A 5 GRADOS":
                setMayor_cinco(1);
        }
    }

    public void setId_usuario(int id_usuario) {
        this.id_usuario = id_usuario;
    }

    public void setMayor_cinco(int mayor_cinco) {
        this.mayor_cinco = mayor_cinco;
    }

    public void setMayor_tres(int mayor_tres) {
        this.mayor_tres = mayor_tres;
    }

    public void setNotificar(int notificar) {
        this.notificar = notificar;
    }

    public void setSimulacro(int simulacro) {
        this.simulacro = simulacro;
    }

    public void setTodos(int todos) {
        this.todos = todos;
    }
}
