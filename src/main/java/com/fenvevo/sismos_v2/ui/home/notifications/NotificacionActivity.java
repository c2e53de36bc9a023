/*
 * Shows the server's notification list in a vertical RecyclerView and lets the user share the
 * message text of a tapped notification. onCreate installs the layout and then calls setPresenter,
 * which creates and registers NotificacionPresenterImpl and starts the fetch at once. The
 * presenter then calls back into this activity to show or hide the progress bar, deliver the list
 * or report an error. Both error paths end in a toast.
 */
package com.fenvevo.sismos_v2.ui.home.notifications;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.NotificacionResponse;
import com.fenvevo.sismos_v2.ui.base.BaseActivity;
import com.fenvevo.sismos_v2.utils.Utils;
import com.fenvevo.sismos_v2.utils.adapters.AdapterNotificacion;
import com.fenvevo.sismos_v2.utils.listeners.RecyclerItemClickListener;

import java.util.ArrayList;

public class NotificacionActivity extends BaseActivity implements NotificacionPresenterImpl.NotificacionView,
        RecyclerItemClickListener {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    public NotificacionPresenter presenter;

    @Override
    public void initView() {
        // initView is the only place that assigns these two views, so it must have run before
        // setPresenter starts the fetch, which shows progressBar straight away.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerNotificacion);
        progressBar = (ProgressBar) findViewById(R.id.progresRecarga);
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void OnItemClickListener(int position, Object obj) {
        // The adapter hands back the tapped item as an Object, and this cast needs it to be a
        // NotificacionResponse or it throws ClassCastException.
        NotificacionResponse notificacionResponse = (NotificacionResponse) obj;
        Utils.shareText(this,notificacionResponse.getMensaje());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificacion);
        setPresenter();
        setToolBar();
        requestInterstitial(true);
    }

    @Override
    public void setNotificacionList(ArrayList<NotificacionResponse> notificacionResponses) {
        // A new adapter is built on every call, so a second delivery replaces the whole list
        // instead of adding to it.
        AdapterNotificacion mAdapter = new AdapterNotificacion(this, notificacionResponses);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        mAdapter.setItemClickListener(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void setPresenter() {
        this.presenter = new NotificacionPresenterImpl();
        this.presenter.register(this);
        presenter.obtenerNotificaciones();
    }

    @Override
    public void showAlertError(@StringRes int resourceStringId) {
        // Resolves the resource id to text and reuses the String overload, so both overloads end
        // in the same toast.
        showAlertError(getString(resourceStringId));

    }

    @Override
    public void showProgressDialog() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressDialog() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showAlertError(String message) {
        showToast(message, true);
    }

    @Override
    public Activity getActivityInstance() {
        return this;
    }
}
