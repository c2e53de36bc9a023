/*
 * Shows the latest alerts in a two-column grid and opens a detail screen for the alert that is
 * tapped. onCreateView inflates the layout. onActivityCreated then creates the presenter,
 * registers this fragment as its view and starts the request, and the presenter later calls back
 * into setUltimasAlertas and the progress and error methods. initView reads rootView, so it only
 * works after onCreateView has run.
 */
package com.fenvevo.sismos_v2.ui.fragments.reportsasmex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.sismos_v2.ApplicationBase;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.AlertaResponse;
import com.fenvevo.sismos_v2.ui.fragments.FragmentBase;
import com.fenvevo.sismos_v2.ui.home.detailAlert.DetalleAlertaActivity;
import com.fenvevo.sismos_v2.utils.Constants;
import com.fenvevo.sismos_v2.utils.adapters.AdapterAlerta;

import java.util.ArrayList;

/**
 * Serves as the view for AlertaPresenterImpl, which casts the registered view to AlertaView.
 */
public class ReportsSasmexFragment extends FragmentBase implements AlertaPresenterImpl.AlertaView{

    public static final String TAG = Fragment.class.getName();

    /**
     * A new instance is created on every onActivityCreated, so each call starts a new request.
     */
    public AlertaPresenter presenter;

    //UI VARS
    public View rootView;
    public RecyclerView recyclerView;

    //Instance of fragment with bundle
    public static ReportsSasmexFragment newInstance() {
        // The arguments bundle is empty, so the fragment carries no parameters.
        Bundle args = new Bundle();
        ReportsSasmexFragment fragment = new ReportsSasmexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Activity getActivityInstance() {
        return getActivity();
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerAlerta);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here, after onCreateView, so the view is already inflated when the presenter calls
        // back.
        setPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_reports_sasmex, container, false);

        return rootView;
    }


    @Override
    public void setListeners() {
        ViewCompat.setNestedScrollingEnabled(recyclerView, true);
    }

    @Override
    public void setPresenter() {
        // register must come before the request, because requestUltimasAlertas uses the view that
        // register stores.
        presenter = new AlertaPresenterImpl();
        presenter.register(this);
        presenter.requestUltimasAlertas();
    }

    @Override
    public void setUltimasAlertas(ArrayList<AlertaResponse> alertas) {
        // A null or empty list leaves the recycler untouched, so nothing is set and the visibility
        // does not change.
        if(alertas != null && !alertas.isEmpty()) {
            AdapterAlerta alertaAdapter = new AdapterAlerta(ApplicationBase.Companion.getIntance(), alertas);
            // The span count of 2 lays the alerts out two per row.
            GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(alertaAdapter);
            recyclerView.setVisibility(View.VISIBLE);

            // The click handler is set after setAdapter on the new adapter, so each load replaces
            // the earlier handler along with the earlier adapter.
            alertaAdapter.setRecyclerItemClick((v, selectedObject) -> {
                Intent intent = new Intent(getContext(), DetalleAlertaActivity.class);

                Bundle values = new Bundle();
                AlertaResponse alertaResponse = (AlertaResponse)selectedObject;
                // Passes the tapped alert as a Serializable extra under the shared constant key,
                // and the detail activity reads it back under that same key.
                values.putSerializable(Constants.DATA_SEND_FROM_HOME, alertaResponse);

                intent.putExtras(values);
                getContext().startActivity(intent);
            });
        }
    }

    @Override
    public void showAlertError(@StringRes int resourceMessageId) {
        Toast.makeText(getContext(), getString(resourceMessageId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAlertError(String error) {
        // The context is null once the fragment is detached, for example when a response arrives
        // after the user has left, and in that case the error is dropped.
        if(getContext() != null)
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog() {
        // Delegates to the base-class overload and passes true.
        showProgressDialog(true);
    }

}
