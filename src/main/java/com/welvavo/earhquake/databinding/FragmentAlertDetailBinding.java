/*
 * Exposes the cancel button and the date, location and magnitude text views of the
 * fragment_alert_detail layout under its ConstraintLayout root. The inflate overloads only create
 * the view tree. bind finds the four children in order and constructs the binding, throwing for
 * the first missing ID.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentAlertDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancelSimulacrum;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMagnitude;

  private FragmentAlertDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancelSimulacrum, @NonNull TextView tvDate,
      @NonNull TextView tvLocation, @NonNull TextView tvMagnitude) {
    this.rootView = rootView;
    this.btnCancelSimulacrum = btnCancelSimulacrum;
    this.tvDate = tvDate;
    this.tvLocation = tvLocation;
    this.tvMagnitude = tvMagnitude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone inflation: null parent and no attaching, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, so the call returns the layout's root; with
    // true it would return parent instead.
    View root = inflater.inflate(R.layout.fragment_alert_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the ID in id before the lookup, so a break leaves behind the ID of the
      // view that was not found.
      id = R.id.btnCancelSimulacrum;
      MaterialButton btnCancelSimulacrum = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSimulacrum == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvMagnitude;
      TextView tvMagnitude = ViewBindings.findChildViewById(rootView, id);
      if (tvMagnitude == null) {
        break missingId;
      }

      // Only reached when all four lookups return non-null views, matching the NonNull marks on
      // the fields.
      return new FragmentAlertDetailBinding((ConstraintLayout) rootView, btnCancelSimulacrum,
          tvDate, tvLocation, tvMagnitude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
