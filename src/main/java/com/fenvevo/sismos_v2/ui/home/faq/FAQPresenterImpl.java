/*
 * Presenter for the FAQ screen that reuses ApoyoPresenterImpl; purchase success is passed straight
 * to the parent class.
 */
package com.fenvevo.sismos_v2.ui.home.faq;

import com.fenvevo.sismos_v2.ui.fragments.help.ApoyoPresenterImpl;

public class FAQPresenterImpl extends ApoyoPresenterImpl implements FAQPresenter {
    @Override
    public void navigateLink() {

    }

    @Override
    public void onPurchaseSuccess(String productId, String price) {
        super.onPurchaseSuccess(productId, price);
    }
}
