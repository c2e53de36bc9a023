/*
 * Holds typed references to the views of the magnitude_map_indicator_layout layout: a
 * ConstraintLayout root with one ImageView and one TextView. Callers either inflate the layout
 * through an inflate overload, which always ends in bind, or pass an already inflated root to bind
 * directly. bind resolves each child by id and throws if one is absent, so a returned binding
 * always has every field set.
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

public final class MagnitudeMapIndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSsn;

  @NonNull
  public final TextView tvMagnitud;

  private MagnitudeMapIndicatorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageSsn, @NonNull TextView tvMagnitud) {
    this.rootView = rootView;
    this.imageSsn = imageSsn;
    this.tvMagnitud = tvMagnitud;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagnitudeMapIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagnitudeMapIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent, while the attach step is left to the next line. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.magnitude_map_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagnitudeMapIndicatorLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.imageSsn;
      ImageView imageSsn = ViewBindings.findChildViewById(rootView, id);
      if (imageSsn == null) {
        break missingId;
      }

      id = R.id.tvMagnitud;
      TextView tvMagnitud = ViewBindings.findChildViewById(rootView, id);
      if (tvMagnitud == null) {
        break missingId;
      }

      return new MagnitudeMapIndicatorLayoutBinding((ConstraintLayout) rootView, imageSsn,
          tvMagnitud);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
