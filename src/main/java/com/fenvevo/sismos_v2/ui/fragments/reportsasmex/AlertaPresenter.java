/*
 * Declares the presenter contract, which adds one call that starts loading the latest alerts.
 */
package com.fenvevo.sismos_v2.ui.fragments.reportsasmex;

import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenter;

public interface AlertaPresenter extends BasePresenter {

    //Request to retrofit api
    void requestUltimasAlertas();

}
