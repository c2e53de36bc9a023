/*
 * Scroll listener for a list that shows a floating button only while the last row is in view, and
 * wires that button to open the alert activity.
 */
package com.fenvevo.sismos_v2.utils.widgets;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvevo.sismos_v2.ui.home.sos.AlertaActivity;

/**
 * Esta clase se encarga de mostrar el {@link FloatingActionButton} de un ListView
 *
 */
public class CustomOnScrollListview implements AbsListView.OnScrollListener {

    public FloatingActionButton fab; // FloatingActionButton

    public CustomOnScrollListview(Activity activity, FloatingActionButton fab) {
        this.fab = fab;

        fab.setOnClickListener(view -> {
            Intent getSOS = new Intent(activity, AlertaActivity.class);
            activity.startActivity(getSOS);
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //Do nothing
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The sum equals totalItemCount only when the last item is visible. An empty list (0 + 0
        // == 0) also shows the button.
        if((firstVisibleItem + visibleItemCount) == totalItemCount) {
            fab.show();
        } else {
            fab.hide();
        }
    }
}
