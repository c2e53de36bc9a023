/*
 * Connects the earthquake list view to UltimosInteractor and also acts as the interactor's
 * callback. It picks a date search or the general list from the view's state, and hides the
 * progress dialog on both outcomes. register must run before requestLastSismos because it sets
 * both fields.
 */
package com.fenvevo.sismos_v2.ui.home.last;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.data.model.Sismo;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenterImpl;
import com.fenvevo.sismos_v2.io.mvp.view.BaseView;

import java.util.List;

public class UltimosPresenterImpl extends BasePresenterImpl
        implements UltimosPresenter, UltimosInteractor.UltimosSismosCallBack{
    public UltimosInteractor ultimosInteractor;
    public UltimosView ultimosView;

    @Override
    public void onError(Throwable error) {
        // Falls back to toString when the throwable has no message, so the alert is never given
        // null text.
        ultimosView.showAlertError( error.getMessage() != null ? error.getMessage() : error.toString() );
        ultimosView.hideProgressDialog();
    }

    @Override
    public void onSuccess( List<Sismo> ultimos ) {
        // An empty date search shows a not-found message instead of an empty list, while an empty
        // general list is still set.
        if ( ultimosView.fromDatePicker() && ultimos.isEmpty() ) {
                ultimosView.showAlertError( R.string.no_found_by_date );
        } else {
            ultimosView.setListSismos( ultimos );
        }
        ultimosView.hideProgressDialog();
    }

    @Override
    public void register(BaseView baseView) {
        super.register( baseView );
        ultimosView = ( UltimosView ) baseView;
        ultimosInteractor = new UltimosInteractor();
    }

    @Override
    public void requestLastSismos() {
        ultimosView.showProgressDialog();
        if ( ultimosView.fromDatePicker() ) {
            ultimosInteractor.requestLastSismosByDate( ultimosView.getSelectedDate(), this );
        }else {
            // hasInternet decides between the API and the store. Offline, the stored list is shown
            // and the user is also told there is no connection.
            ultimosInteractor.requestLastSismos( hasInternet(), this );

            if ( !hasInternet() ) {
                ultimosView.notifyNotInternet();
            }
        }
    }
}
