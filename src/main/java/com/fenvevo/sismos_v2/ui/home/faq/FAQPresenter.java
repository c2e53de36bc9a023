/*
 * Presenter contract for the FAQ screen: ApoyoPresenter plus navigateLink.
 */
package com.fenvevo.sismos_v2.ui.home.faq;

import com.fenvevo.sismos_v2.ui.fragments.help.ApoyoPresenter;

public interface FAQPresenter extends ApoyoPresenter {

    void navigateLink();
}
