/*
 * Fragment form of the news screen, following the same presenter flow as NoticiasActivity but tied
 * to the fragment lifecycle. The layout is inflated in onCreateView. The presenter is created and
 * the first fetch started in onActivityCreated. Results are bound to the RecyclerView,
 * pull-to-refresh fetches again, and a tapped item is sent to NoticiaDetalleActivity as JSON text.
 */
package com.fenvevo.sismos_v2.ui.home.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.NoticiaResponse;
import com.fenvevo.sismos_v2.ui.fragments.FragmentBase;
import com.fenvevo.sismos_v2.ui.home.NoticiaDetalleActivity;
import com.fenvevo.sismos_v2.utils.adapters.news.AdapterNoticiaRecycler;
import com.fenvevo.sismos_v2.utils.listeners.RecyclerItemClickListener;

import java.util.ArrayList;

public class NoticiasFragment extends FragmentBase implements
        NoticiaPresenterImpl.NoticiaView ,
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerItemClickListener {

    /**
     * Factory with an empty argument bundle; this fragment reads no arguments.
     */
    public static NoticiasFragment newInstance() {
        Bundle args = new Bundle();
        NoticiasFragment fragment = new NoticiasFragment();
        fragment.setArguments( args );
        return fragment;
    }

    /**
     * Fully qualified class name, usable as a tag in fragment transactions.
     */
    public static final String TAG = "com.fenvevo.sismos_v2.ui.home.news.NoticiasFragment";

    public RecyclerView noticiasRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public View rootView;

    public NoticiaPresenter noticiaPresenter;

    @Override
    public void OnItemClickListener( int position, Object itemMaestro ) {
        Intent intent = new Intent( getActivity(), NoticiaDetalleActivity.class );
        NoticiaResponse noticiaResponse = ( NoticiaResponse ) itemMaestro;
        // The item travels as its toJson string under selected_noticia, not as the object itself.
        intent.putExtra( "selected_noticia", noticiaResponse.toJson() );
        startActivity( intent );
    }

    @Override
    public Activity getActivityInstance() {
        // Gives the presenter the hosting activity obtained from FragmentBase, not the fragment.
        return getBaseActivity();
    }

    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();
    }

    @Override
    public void initView() {
        // Views are looked up inside rootView, so this only works after onCreateView has set it.
        noticiasRecycler = rootView.findViewById( R.id.recyclerNoticias );
        swipeRefresh = rootView.findViewById( R.id.swiperefresh );
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        // onCreateView has already run by this point, so the views exist when the presenter starts
        // loading and later calls setListNoticias.
        setPresenter();

    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater,
                              @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState ) {
        rootView =
                inflater.inflate( R.layout.activity_noticias, container, false);
        return rootView;
    }

    @Override
    public void onRefresh() {
        noticiaPresenter.getUltimasNoticiasAsync();
        // The spinner is stopped immediately; the presenter's progress dialog covers the load.
        swipeRefresh.setRefreshing( false );
    }

    @Override
    public void setListNoticias(ArrayList<NoticiaResponse> noticiaResponseArrayList) {
        // getContext supplies both the layout manager and the adapter. Each call replaces the
        // previous adapter and its list.
        noticiasRecycler.setLayoutManager( new LinearLayoutManager( getContext() ) );
        AdapterNoticiaRecycler adapter = new
                AdapterNoticiaRecycler( getContext(), noticiaResponseArrayList );
        adapter.setItemClickListener( this );
        noticiasRecycler.setAdapter(adapter );
    }

    @Override
    public void setListeners() {
        // Unlike the activity, no toolbar is set here, only the ad and the refresh listener.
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
        // Resolves the string resource through the fragment before showing the toast.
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
}
