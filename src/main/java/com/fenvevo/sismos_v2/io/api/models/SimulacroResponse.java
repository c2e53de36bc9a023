package com.fenvevo.sismos_v2.io.api.models;

import com.fenvevo.sismos_v2.utils.DateUtils;

import java.util.Date;

/**
 * Home feed countdown to the next drill: the time left, the drill's date, and the image of its
 * detail, set after construction.
 */
public class SimulacroResponse {

    public DateUtils.CalendarRemainingInfo dateRemaining;
    public Date dateSimulacro;
    public String urlImageDetail;

    public SimulacroResponse(DateUtils.CalendarRemainingInfo dateRemaining, Date dateSimulacro) {
        this.dateRemaining = dateRemaining;
        this.dateSimulacro = dateSimulacro;
    }

    public DateUtils.CalendarRemainingInfo getDateRemaining() {
        return dateRemaining;
    }

    public Date getDateSimulacro() {
        return dateSimulacro;
    }

    public String getUrlImageDetail() {
        return urlImageDetail;
    }

    public void setUrlImageDetail(String urlImageDetail) {
        this.urlImageDetail = urlImageDetail;
    }
}
