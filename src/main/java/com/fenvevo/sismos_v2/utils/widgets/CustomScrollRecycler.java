/*
 * Hides a floating button while a recycler view scrolls and shows it again once scrolling stops. A
 * click on the button starts the alert activity.
 */
package com.fenvevo.sismos_v2.utils.widgets;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvevo.sismos_v2.ui.home.sos.AlertaActivity;

/**
 * Esta clase se encarga de mostrar el {@link FloatingActionButton} de un RecyclerView
 *
 */
public class CustomScrollRecycler extends RecyclerView.OnScrollListener {

    public FloatingActionButton fab; // FloatingActionButton

    public CustomScrollRecycler(Activity activity, FloatingActionButton fab) {
        this.fab = fab;

        fab.setOnClickListener(view -> {
            Intent getSOS = new Intent(activity, AlertaActivity.class);
            activity.startActivity(getSOS);
        });
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // && binds tighter than ||, so any downward scroll hides the button, while an upward
        // scroll hides it only when it is shown.
        if (dy > 0 ||dy<0 && fab.isShown()) {
            fab.hide();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fab.show();
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
