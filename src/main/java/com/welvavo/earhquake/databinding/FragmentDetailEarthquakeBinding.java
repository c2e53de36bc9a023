/*
 * Binds the detail-earthquake layout, whose root is a ConstraintLayout, to three typed fields: an
 * EarthquakeInformation view, a frame meant for the map, and a toolbar. inflate builds the tree
 * and passes its root to bind. bind checks the three children in that order and creates the holder
 * only when all are present; otherwise it throws, naming the first missing id.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ui.componentsv3.EarthquakeInformation;

public final class FragmentDetailEarthquakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EarthquakeInformation earthquakeView;

  /**
   * Plain container that this class only locates; nothing is placed in it here.
   */
  @NonNull
  public final FrameLayout mapFrameLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDetailEarthquakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EarthquakeInformation earthquakeView, @NonNull FrameLayout mapFrameLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.earthquakeView = earthquakeView;
    this.mapFrameLayout = mapFrameLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailEarthquakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailEarthquakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching separately keeps the returned view equal to the layout's root,
    // which bind needs for its cast and lookups.
    View root = inflater.inflate(R.layout.fragment_detail_earthquake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailEarthquakeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The first null lookup jumps past the return with id set to that view, for example toolbar
    // when only the toolbar is absent.
    missingId: {
      id = com.fenvevo.sismos_v2.R.id.earthquakeView;
      EarthquakeInformation earthquakeView = ViewBindings.findChildViewById(rootView, id);
      if (earthquakeView == null) {
        break missingId;
      }

      id = R.id.mapFrameLayout;
      FrameLayout mapFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapFrameLayout == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Fails with ClassCastException if bind was given a root that is not a ConstraintLayout,
      // even though all three lookups succeeded.
      return new FragmentDetailEarthquakeBinding((ConstraintLayout) rootView, earthquakeView,
          mapFrameLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
