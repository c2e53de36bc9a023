/*
 * Inflates or wraps the fragment_home_v2_earthquakes layout and keeps typed, final references to
 * its children: a CardView, a nested EmptyEarthquakesViewBinding, a FrameLayout and a
 * VeilRecyclerFrameView, all under a CoordinatorLayout root. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up every required child by id and throws as soon as
 * one is absent. Only when all are found does it call the private constructor, so a returned
 * instance never holds a null field.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class FragmentHomeV2EarthquakesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView bottomSheet;

  @NonNull
  public final EmptyEarthquakesViewBinding emptyStateLayout;

  @NonNull
  public final FrameLayout mapFrameLayout;

  @NonNull
  public final VeilRecyclerFrameView recycleLatest;

  private FragmentHomeV2EarthquakesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView bottomSheet, @NonNull EmptyEarthquakesViewBinding emptyStateLayout,
      @NonNull FrameLayout mapFrameLayout, @NonNull VeilRecyclerFrameView recycleLatest) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.emptyStateLayout = emptyStateLayout;
    this.mapFrameLayout = mapFrameLayout;
    this.recycleLatest = recycleLatest;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV2EarthquakesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV2EarthquakesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; passing parent only gives the root layout
    // params that match it. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_home_v2_earthquakes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV2EarthquakesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      CardView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      View emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }
      EmptyEarthquakesViewBinding binding_emptyStateLayout = EmptyEarthquakesViewBinding.bind(emptyStateLayout);

      id = R.id.mapFrameLayout;
      FrameLayout mapFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapFrameLayout == null) {
        break missingId;
      }

      id = R.id.recycleLatest;
      VeilRecyclerFrameView recycleLatest = ViewBindings.findChildViewById(rootView, id);
      if (recycleLatest == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentHomeV2EarthquakesBinding((CoordinatorLayout) rootView, bottomSheet,
          binding_emptyStateLayout, mapFrameLayout, recycleLatest);
    }
    // This line is reached only through a break, so id still holds the first id whose lookup
    // returned null. Its resource name, of the form package:id/mapFrameLayout, goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
