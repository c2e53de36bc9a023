/*
 * Links a news view to the shared controller reached through InteractorBase. It starts the news
 * fetch and registers itself as the controller's news callback. It then forwards either the list
 * or the error text to the view, hiding the progress dialog in both cases. register must come
 * first, since it creates the interactor and casts the view.
 */
package com.fenvevo.sismos_v2.ui.home.news;

import com.fenvevo.sismos_v2.io.api.callbacks.CallBackNoticia;
import com.fenvevo.sismos_v2.io.api.models.NoticiaResponse;
import com.fenvevo.sismos_v2.io.mvp.interactor.InteractorBase;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenterImpl;
import com.fenvevo.sismos_v2.io.mvp.view.BaseView;
import com.fenvevo.sismos_v2.io.mvp.view.BaseViewServer;

import java.util.ArrayList;

public class NoticiaPresenterImpl extends BasePresenterImpl implements NoticiaPresenter, CallBackNoticia {

    public InteractorBase noticiaInteractor;
    public NoticiaView noticiaView;

    @Override
    public void OnError(String error) {
        noticiaView.showAlertError( error );
        noticiaView.hideProgressDialog();
    }

    @Override
    public void OnSuccess(ArrayList<NoticiaResponse> listaNoticia) {
        noticiaView.setListNoticias( listaNoticia );
        noticiaView.hideProgressDialog();
    }

    @Override
    public void register(BaseView baseView) {
        super.register( baseView );
        this.noticiaInteractor = new InteractorBase();
        noticiaView = ( NoticiaView ) baseView;
    }

    @Override
    public void getUltimasNoticiasAsync() {
        // Starts the fetch, then registers this presenter as the callback that receives OnSuccess
        // or OnError.
        noticiaInteractor.getController().getUltimasNoticiasAsync();
        noticiaInteractor.getController().setCallBackNoticia(this );
        // The dialog shown here is hidden by whichever callback arrives.
        noticiaView.showProgressDialog();
    }

    public interface NoticiaView extends BaseViewServer {
        void setListNoticias( ArrayList<NoticiaResponse> noticiaResponseArrayList );
    }
}
