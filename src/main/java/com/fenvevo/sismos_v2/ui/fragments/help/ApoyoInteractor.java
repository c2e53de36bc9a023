/*
 * Sends a purchase record to the server asynchronously, and PurchaseCallback(this) receives the
 * result.
 */
package com.fenvevo.sismos_v2.ui.fragments.help;

import com.fenvevo.sismos_v2.io.api.models.RequestPurchase;
import com.fenvevo.sismos_v2.io.mvp.interactor.InteractorBase;

import sismos.network.api.callbacks.purchase.help.PurchaseCallback;

public class ApoyoInteractor extends InteractorBase {

    public static final String TAG = "PURCHASE_INTERACTOR";
    public void enviarPurchaseAsync(RequestPurchase requestPurchase){
        // Stores is_pro as true through the manager before the request is enqueued.
        getManager().add("is_pro",true);
        getController().enviarPurchase(requestPurchase).enqueue(new PurchaseCallback(this));
    }
}
