/*
 * Binds indicator_snn_verification_feed, whose root is itself a MaterialButton, so no child lookup
 * is needed. bind checks for null and exposes the same button both as the root and as
 * btnIndicatorSsn. ItemAlertFeedBinding calls this bind on an included view.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvavo.earhquake.R;
import com.google.android.material.button.MaterialButton;

public final class IndicatorSnnVerificationFeedBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * The same object as rootView; the layout has no separate child for this field.
   */
  @NonNull
  public final MaterialButton btnIndicatorSsn;

  private IndicatorSnnVerificationFeedBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton btnIndicatorSsn) {
    this.rootView = rootView;
    this.btnIndicatorSsn = btnIndicatorSsn;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorSnnVerificationFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorSnnVerificationFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind receives the button itself and not the parent.
    View root = inflater.inflate(R.layout.indicator_snn_verification_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorSnnVerificationFeedBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the missing-view path used by the other bindings,
    // since nothing is looked up by id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not a MaterialButton, for example an
    // included layout whose root has another type.
    MaterialButton btnIndicatorSsn = (MaterialButton) rootView;

    return new IndicatorSnnVerificationFeedBinding((MaterialButton) rootView, btnIndicatorSsn);
  }
}
