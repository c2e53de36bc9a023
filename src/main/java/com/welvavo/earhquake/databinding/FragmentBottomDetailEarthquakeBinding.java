/*
 * Wraps the fragment_bottom_detail_earthquake layout, giving typed access to a magnitude image,
 * three text views and a plain View under a ConstraintLayout root. inflate produces the root, and
 * bind resolves the five children by ID in a fixed order. The binding is built only when all five
 * are found; otherwise bind throws with the resource name of the first absent one.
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

public final class FragmentBottomDetailEarthquakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMagnitude;

  @NonNull
  public final TextView tvEarthquakeDate;

  @NonNull
  public final TextView tvEarthquakeDescription;

  @NonNull
  public final TextView tvEarthquakeDetail;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view2;

  private FragmentBottomDetailEarthquakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMagnitude, @NonNull TextView tvEarthquakeDate,
      @NonNull TextView tvEarthquakeDescription, @NonNull TextView tvEarthquakeDetail,
      @NonNull View view2) {
    this.rootView = rootView;
    this.ivMagnitude = ivMagnitude;
    this.tvEarthquakeDate = tvEarthquakeDate;
    this.tvEarthquakeDescription = tvEarthquakeDescription;
    this.tvEarthquakeDetail = tvEarthquakeDetail;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomDetailEarthquakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomDetailEarthquakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the view joins it through addView
    // below.
    View root = inflater.inflate(R.layout.fragment_bottom_detail_earthquake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomDetailEarthquakeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is ivMagnitude, the three text views, then view2, so when several views are
      // missing the message names the earliest one in this order.
      id = com.fenvevo.sismos_v2.R.id.ivMagnitude;
      ImageView ivMagnitude = ViewBindings.findChildViewById(rootView, id);
      if (ivMagnitude == null) {
        break missingId;
      }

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

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only with all five views non-null; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentBottomDetailEarthquakeBinding((ConstraintLayout) rootView, ivMagnitude,
          tvEarthquakeDate, tvEarthquakeDescription, tvEarthquakeDetail, view2);
    }
    // getResourceName can itself throw Resources.NotFoundException if id is unknown to the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
