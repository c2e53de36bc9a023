/*
 * Presenter contract for the news screen, with one asynchronous fetch entry point.
 */
package com.fenvevo.sismos_v2.ui.home.news;

import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenter;

public interface NoticiaPresenter extends BasePresenter {
    void getUltimasNoticiasAsync();
}
