/*
 * Presenter contract adding two calls, obtenerCentrosAcopio and requestAgregar, to BasePresenter.
 */
package com.fenvevo.sismos_v2.ui.fragments.centers;

import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenter;

public interface CentrosPresenter extends BasePresenter {

    void obtenerCentrosAcopio();
    void requestAgregar();
}
