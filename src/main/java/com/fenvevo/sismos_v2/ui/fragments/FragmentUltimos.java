/*
 * Fragment for the latest-quakes screen. It inflates its layout, exposes the sticky-header list
 * through a getter and setter, and implements pull-to-refresh.
 */
package com.fenvevo.sismos_v2.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvevo.sismos_v2.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FragmentUltimos extends FragmentBase implements SwipeRefreshLayout.OnRefreshListener{


    public StickyListHeadersListView listViewSismo;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Null until `onCreateView` has run.
     */
    public StickyListHeadersListView getListViewSismo() {
        return listViewSismo;
    }

    public void setListViewSismo(StickyListHeadersListView listViewSismo) {
        this.listViewSismo = listViewSismo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ultimos, container, false);
        listViewSismo = (StickyListHeadersListView) view.findViewById(R.id.listViewSismo);
        return view;
    }

    /**
     * Clears the refreshing indicator straight away. No data is fetched in this method.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);

    }
}
