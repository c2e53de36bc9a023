/*
 * Presenter contract adding onPurchaseSuccess, which takes an order id and a token.
 */
package com.fenvevo.sismos_v2.ui.fragments.help;

import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenter;

public interface ApoyoPresenter extends BasePresenter {

    void onPurchaseSuccess(String orderId, String token);
}
