/*
 * Binds the fragment_all_earthquakes layout under a CoordinatorLayout root. It exposes a card, a
 * search field, a linear layout, a frame layout, a VeilRecyclerFrameView and a TabLayout, plus the
 * included empty view wrapped in its own EmptyEarthquakesViewBinding. bind finds each child in
 * order; the included view is found by ID and then handed to EmptyEarthquakesViewBinding.bind, so
 * the nested binding's checks run in the middle of this one. A missing view at either level stops
 * construction with an exception naming its ID.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class FragmentAllEarthquakesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView bottomSheet;

  /**
   * A nested binding rather than a view: its fields reach the image and text views inside the
   * included layout, and its getRoot is the included view itself.
   */
  @NonNull
  public final EmptyEarthquakesViewBinding emptyStateLayout;

  @NonNull
  public final TextInputEditText etSearchDate;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout mapFrameLayout;

  @NonNull
  public final VeilRecyclerFrameView recycleLatest;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentAllEarthquakesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView bottomSheet,
      @NonNull EmptyEarthquakesViewBinding emptyStateLayout, @NonNull TextInputEditText etSearchDate,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout mapFrameLayout,
      @NonNull VeilRecyclerFrameView recycleLatest, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.emptyStateLayout = emptyStateLayout;
    this.etSearchDate = etSearchDate;
    this.linearLayout = linearLayout;
    this.mapFrameLayout = mapFrameLayout;
    this.recycleLatest = recycleLatest;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllEarthquakesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllEarthquakesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_earthquakes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllEarthquakesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSheet;
      CardView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      // Looked up as a plain View because its concrete type is checked only by the nested bind.
      View emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }
      // The nested bind throws with its own message if the included layout lacks a child, and
      // throws ClassCastException if the included root is not a ConstraintLayout; in either case
      // the lookups below never run.
      EmptyEarthquakesViewBinding binding_emptyStateLayout = EmptyEarthquakesViewBinding.bind(emptyStateLayout);

      id = R.id.etSearchDate;
      TextInputEditText etSearchDate = ViewBindings.findChildViewById(rootView, id);
      if (etSearchDate == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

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

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout at the top of the layout.
      return new FragmentAllEarthquakesBinding((CoordinatorLayout) rootView, bottomSheet,
          binding_emptyStateLayout, etSearchDate, linearLayout, mapFrameLayout, recycleLatest,
          tabLayout);
    }
    // The nested bind does not change id, so this message names only IDs searched directly in this
    // method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
