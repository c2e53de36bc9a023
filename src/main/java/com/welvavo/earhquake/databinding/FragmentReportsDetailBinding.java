/*
 * Binds the fragment_reports_detail layout, whose root is a CoordinatorLayout, to five typed
 * fields: an app bar, its collapsing toolbar layout, a toolbar, an image and a floating action
 * button. inflate produces the root and hands it to bind. bind checks each id in order and either
 * returns the complete binding or throws, naming the first absent view.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentReportsDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as its concrete CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton fabAlertShare;

  @NonNull
  public final ImageView ivSismoAlertaDetail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private FragmentReportsDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FloatingActionButton fabAlertShare,
      @NonNull ImageView ivSismoAlertaDetail, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fabAlertShare = fabAlertShare;
    this.ivSismoAlertaDetail = ivSismoAlertaDetail;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. A true attachToParent requires a non-null parent, because
    // addView is called on it below.
    View root = inflater.inflate(R.layout.fragment_reports_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the throw after the block can name the one that
    // returned null.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Three of the five ids come from com.fenvevo.sismos_v2.R. Each must match the id in
      // fragment_reports_detail, or this binding throws.
      id = com.fenvevo.sismos_v2.R.id.fab_alert_share;
      FloatingActionButton fabAlertShare = ViewBindings.findChildViewById(rootView, id);
      if (fabAlertShare == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.iv_sismo_alerta_detail;
      ImageView ivSismoAlertaDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivSismoAlertaDetail == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout. Any other root type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new FragmentReportsDetailBinding((CoordinatorLayout) rootView, appBar, fabAlertShare,
          ivSismoAlertaDetail, toolbar, toolbarLayout);
    }
    // For example, if toolbar_layout is absent, the four earlier lookups pass and id is left at
    // R.id.toolbar_layout. Its resource name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
