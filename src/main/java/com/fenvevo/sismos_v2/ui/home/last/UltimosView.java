/*
 * Earthquake list view: it displays a list, reports the picked date and whether one was picked,
 * and signals when offline.
 */
package com.fenvevo.sismos_v2.ui.home.last;

import com.fenvevo.sismos_v2.io.data.model.Sismo;
import com.fenvevo.sismos_v2.io.mvp.view.BaseViewServer;

import java.util.List;

public interface UltimosView extends BaseViewServer{
    void setListSismos( List< Sismo> listaSismos );
    String getSelectedDate();
    boolean fromDatePicker();
    void notifyNotInternet();
}
