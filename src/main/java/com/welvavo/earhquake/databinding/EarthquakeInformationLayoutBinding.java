/*
 * Binds an earthquake information card layout, rooted at a MaterialCardView, to a container,
 * magnitude and scale indicator views and three text views. Either inflate overload builds the
 * tree from R.layout.earthquake_information_layout and calls bind. bind resolves the six children
 * in a fixed order and returns a binding only when all are present; otherwise it throws an
 * exception naming the first missing id.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ui.componentsv3.MagnitudeIndicator;
import com.welvavo.earhquake.ui.componentsv3.ScaleIndicatorView;
import com.google.android.material.card.MaterialCardView;

public final class EarthquakeInformationLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final MagnitudeIndicator magnitudeIndicator;

  @NonNull
  public final ScaleIndicatorView scaleIndicator;

  @NonNull
  public final TextView tvDetalle;

  @NonNull
  public final TextView tvFecha;

  @NonNull
  public final TextView tvKmtoMe;

  /**
   * Private, so instances come only from bind with every view already checked non-null; the three
   * TextView arguments share a type, so their order must stay matched with the call in bind.
   */
  private EarthquakeInformationLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout llContainer, @NonNull MagnitudeIndicator magnitudeIndicator,
      @NonNull ScaleIndicatorView scaleIndicator, @NonNull TextView tvDetalle,
      @NonNull TextView tvFecha, @NonNull TextView tvKmtoMe) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.magnitudeIndicator = magnitudeIndicator;
    this.scaleIndicator = scaleIndicator;
    this.tvDetalle = tvDetalle;
    this.tvFecha = tvFecha;
    this.tvKmtoMe = tvKmtoMe;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EarthquakeInformationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the root is added with addView only
   * after inflation.
   */
  @NonNull
  public static EarthquakeInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.earthquake_information_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarthquakeInformationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.magnitudeIndicator;
      MagnitudeIndicator magnitudeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magnitudeIndicator == null) {
        break missingId;
      }

      id = R.id.scaleIndicator;
      ScaleIndicatorView scaleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scaleIndicator == null) {
        break missingId;
      }

      id = R.id.tvDetalle;
      TextView tvDetalle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalle == null) {
        break missingId;
      }

      // Unlike the other ids in bind, this one is read from an R class named in full, so it must
      // resolve to the id the inflated layout uses.
      id = com.fenvevo.sismos_v2.R.id.tvFecha;
      TextView tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      id = R.id.tvKmtoMe;
      TextView tvKmtoMe = ViewBindings.findChildViewById(rootView, id);
      if (tvKmtoMe == null) {
        break missingId;
      }

      return new EarthquakeInformationLayoutBinding((MaterialCardView) rootView, llContainer,
          magnitudeIndicator, scaleIndicator, tvDetalle, tvFecha, tvKmtoMe);
    }
    // id holds the last attempted lookup, which is the missing one; for example, if only tvKmtoMe
    // is absent, the five earlier lookups pass and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
