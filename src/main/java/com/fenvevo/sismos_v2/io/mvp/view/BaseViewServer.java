/*
 * View contract for screens that talk to a server, adding a progress display and error alerts
 * given by resource id or by text.
 */
package com.fenvevo.sismos_v2.io.mvp.view;

import androidx.annotation.StringRes;

public interface BaseViewServer extends BaseView
{
    void showProgressDialog();

    void hideProgressDialog();

    void showAlertError(@StringRes int message);

    void showAlertError(String message);
}
