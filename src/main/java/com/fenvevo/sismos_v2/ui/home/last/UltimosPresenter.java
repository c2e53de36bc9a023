/*
 * Presenter contract for the latest earthquakes screen, with one request entry point.
 */
package com.fenvevo.sismos_v2.ui.home.last;

import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenter;

public interface UltimosPresenter extends BasePresenter {
    void requestLastSismos();
}
