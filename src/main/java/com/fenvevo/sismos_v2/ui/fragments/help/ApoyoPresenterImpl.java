/*
 * Turns a completed purchase into a RequestPurchase and hands it to ApoyoInteractor. register must
 * run first, because it stores the cast view and creates the interactor that onPurchaseSuccess
 * uses.
 */
package com.fenvevo.sismos_v2.ui.fragments.help;

import com.fenvevo.sismos_v2.io.api.models.RequestPurchase;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenterImpl;
import com.fenvevo.sismos_v2.io.mvp.view.BaseView;
import com.fenvevo.sismos_v2.utils.Utils;

public class ApoyoPresenterImpl extends BasePresenterImpl implements ApoyoPresenter {
    public ApoyoView apoyoView;
    public ApoyoInteractor interactor;
    public interface ApoyoView extends BaseView{

        void setPrice(String price);
    }



    @Override
    public void onPurchaseSuccess(String orderId, String token) {
        RequestPurchase requestPurchase = new RequestPurchase();
        // The user id is read through the registered view's activity, so this needs a view that is
        // still attached to an activity.
        requestPurchase.setIdUsuario(Utils.getUsuario(getView().getActivityInstance()).getWebId());
        requestPurchase.setToken(token);
        requestPurchase.setOrderId(orderId);
        interactor.enviarPurchaseAsync(requestPurchase);
    }

    @Override
    public void register(BaseView baseView) {
        super.register(baseView);
        apoyoView = (ApoyoView) baseView;
        interactor = new ApoyoInteractor();
    }
}
