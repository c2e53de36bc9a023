/*
 * Default presenter that holds the registered view and gives subclasses an internet check and a
 * network-error handler. register stores the view, then calls initView, then setListeners, so
 * listeners are attached to components that are already initialized. onCreate and unregister have
 * empty bodies.
 */
package com.fenvevo.sismos_v2.io.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fenvevo.sismos_v2.ApplicationBase;
import com.fenvevo.sismos_v2.io.mvp.view.BaseView;
import com.fenvevo.sismos_v2.io.mvp.view.BaseViewServer;
import com.fenvevo.sismos_v2.utils.Utils;

public class BasePresenterImpl implements BasePresenter
{
    public BaseView view;

    @Override
    public <T extends BaseView> BaseView getView() {
        return this.view;
    }

    @Override
    public void register(BaseView view) {
        this.view = view;
        this.view.initView();
        this.view.setListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle outSaveInstance) {

    }

    @Override
    public void unregister(BaseView view) {

    }

    public boolean hasInternet()
    {
        // Uses the application context, so the check works even when no view is attached.
        return Utils.hasInternet(ApplicationBase.Companion.getIntance().getApplicationContext());
    }

    /**
     * For a request that failed before any reply: ends the view's progress and shows the network
     * error.
     */
    public void showToast(Throwable t, BaseViewServer view)
    {
        view.hideProgressDialog();
        view.showAlertError("ERROR DE RED");
    }
}
