/*
 * Binds the earthquake bottom-sheet layout, rooted at a ConstraintLayout, to typed fields. The
 * inflate overloads build the tree from R.layout.bottom_sheet_earthquake and call bind. bind
 * resolves the required children in order, uses the root itself as layoutBottomSheet, and passes
 * everything to the private constructor. A missing child makes bind throw instead of returning, so
 * a returned binding has no null field.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ui.componentsv3.EarthquakeInformation;

public final class BottomSheetEarthquakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EarthquakeInformation earthquakeView;

  @NonNull
  public final ImageView ivMagnitude;

  /**
   * Refers to the root view itself, not a child; bind assigns it by casting the root.
   */
  @NonNull
  public final ConstraintLayout layoutBottomSheet;

  @NonNull
  public final TextView tvEarthquakeDate;

  @NonNull
  public final TextView tvEarthquakeDescription;

  @NonNull
  public final TextView tvEarthquakeDetail;

  private BottomSheetEarthquakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EarthquakeInformation earthquakeView, @NonNull ImageView ivMagnitude,
      @NonNull ConstraintLayout layoutBottomSheet, @NonNull TextView tvEarthquakeDate,
      @NonNull TextView tvEarthquakeDescription, @NonNull TextView tvEarthquakeDetail) {
    this.rootView = rootView;
    this.earthquakeView = earthquakeView;
    this.ivMagnitude = ivMagnitude;
    this.layoutBottomSheet = layoutBottomSheet;
    this.tvEarthquakeDate = tvEarthquakeDate;
    this.tvEarthquakeDescription = tvEarthquakeDescription;
    this.tvEarthquakeDetail = tvEarthquakeDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEarthquakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added with addView
   * after an inflation that never attaches.
   */
  @NonNull
  public static BottomSheetEarthquakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_earthquake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEarthquakeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means the view whose id is in id was not found; the only normal
    // exit is the return at its end.
    missingId: {
      id = com.fenvevo.sismos_v2.R.id.earthquakeView;
      EarthquakeInformation earthquakeView = ViewBindings.findChildViewById(rootView, id);
      if (earthquakeView == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.ivMagnitude;
      ImageView ivMagnitude = ViewBindings.findChildViewById(rootView, id);
      if (ivMagnitude == null) {
        break missingId;
      }

      // The same ConstraintLayout object as rootView, so both fields and getRoot refer to one
      // view; a root of another type throws ClassCastException here.
      ConstraintLayout layoutBottomSheet = (ConstraintLayout) rootView;

      id = com.fenvevo.sismos_v2.R.id.tvEarthquakeDate;
      TextView tvEarthquakeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEarthquakeDate == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.tvEarthquakeDescription;
      TextView tvEarthquakeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEarthquakeDescription == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.tvEarthquakeDetail;
      TextView tvEarthquakeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvEarthquakeDetail == null) {
        break missingId;
      }

      return new BottomSheetEarthquakeBinding((ConstraintLayout) rootView, earthquakeView, ivMagnitude,
          layoutBottomSheet, tvEarthquakeDate, tvEarthquakeDescription, tvEarthquakeDetail);
    }
    // With both tvEarthquakeDate and tvEarthquakeDetail missing, the message names only
    // tvEarthquakeDate, since the lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
