package com.fenvevo.sismos_v2.io.mvp.view;

import android.app.Activity;

/**
 * Hooks a presenter drives on its view. register calls initView first and then setListeners.
 */
public interface BaseView
{
    /**
     * Inicializacion de componentes de Vista
     */
    void initView();

    /**
     * Asignacion de listeners
     */
    void setListeners();

    void setPresenter();

    Activity getActivityInstance();
}
