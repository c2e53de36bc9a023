package com.fenvevo.sismos_v2.io.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fenvevo.sismos_v2.io.mvp.view.BaseView;

/**
 * Contract between a presenter and its view. register attaches the view and unregister releases
 * it. getView returns the view typed as BaseView whatever T is.
 */
public interface BasePresenter
{
    <T extends BaseView> BaseView getView();

    /**
     * Registrar la vista en el presentador e inicializarla
     */
    void register(BaseView view);

    /**
     * Inicializar el presentador desde la activity asociada
     */
    void onCreate(@Nullable Bundle outSaveInstance);

    /**
     * Liberar la vista del presentador
     */
    void unregister(BaseView view);
}
