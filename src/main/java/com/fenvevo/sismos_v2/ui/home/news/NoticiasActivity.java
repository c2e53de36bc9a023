/*
 * Standalone news screen. On creation it builds a NoticiaPresenterImpl, registers itself with it
 * and starts the first fetch. The presenter then calls back into setListNoticias or
 * showAlertError. Pull-to-refresh repeats the fetch, and tapping a row opens
 * NoticiaDetalleActivity with the chosen item.
 */
package com.fenvevo.sismos_v2.ui.home.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.NoticiaResponse;
import com.fenvevo.sismos_v2.ui.base.BaseActivity;
import com.fenvevo.sismos_v2.ui.home.NoticiaDetalleActivity;
import com.fenvevo.sismos_v2.utils.adapters.news.AdapterNoticiaRecycler;
import com.fenvevo.sismos_v2.utils.listeners.RecyclerItemClickListener;

import java.util.ArrayList;

public class NoticiasActivity extends BaseActivity implements
        NoticiaPresenterImpl.NoticiaView ,
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerItemClickListener {

    public NoticiaPresenter noticiaPresenter;
    public RecyclerView noticiasRecycler;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void OnItemClickListener(int position, Object itemMaestro) {
        Intent intent = new Intent( this, NoticiaDetalleActivity.class );
        // The clicked item is cast to NoticiaResponse and attached whole under the key
        // selected_noticia. NoticiasFragment uses the same key but passes toJson text instead.
        intent.putExtra( "selected_noticia", ( NoticiaResponse ) itemMaestro );
        startActivity( intent );
    }

    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();
    }

    @Override
    public void initView() {
        noticiasRecycler = findViewById( R.id.recyclerNoticias );
        swipeRefresh = findViewById( R.id.swiperefresh );
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_noticias);
        // The presenter is created and loading starts right after the layout is set.
        setPresenter();
    }

    @Override
    public void onRefresh() {
        noticiaPresenter.getUltimasNoticiasAsync();
        // The swipe spinner is stopped at once; loading progress is shown through the presenter's
        // call to showProgressDialog instead.
        swipeRefresh.setRefreshing( false );
    }

    @Override
    public void setListNoticias(ArrayList<NoticiaResponse> noticiaResponseArrayList) {
        // Each result installs a new layout manager and adapter, so the previous list is replaced
        // rather than merged.
        noticiasRecycler.setLayoutManager( new LinearLayoutManager( this ) );
        AdapterNoticiaRecycler adapter = new
                AdapterNoticiaRecycler( this, noticiaResponseArrayList );
        // Rows report clicks back to this activity, which opens the detail screen.
        adapter.setItemClickListener( this );
        noticiasRecycler.setAdapter(adapter );
    }

    @Override
    public void setListeners() {
        // Sets up the toolbar and the ad, then wires swipe refresh. swipeRefresh must already have
        // been found by initView.
        this.setToolBar();

        requestAdView();

        swipeRefresh.setOnRefreshListener( this );
    }

    @Override
    public void setPresenter() {
        noticiaPresenter = new NoticiaPresenterImpl();
        noticiaPresenter.register( this );
        noticiaPresenter.getUltimasNoticiasAsync();
    }

    @Override
    public void showAlertError( @StringRes int mensaje) {
        // The resource-id variant resolves the string first, then shows it as a toast like the
        // text variant.
        showToast( getString( mensaje ), true );
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog( false );
    }

    @Override
    public void showAlertError( String message ) {
        showToast( message, true );
    }

    @Override
    public Activity getActivityInstance() {
        return this;
    }
}
