/*
 * Wraps a layout whose root is a LinearLayout and exposes no child views, so the binding only
 * gives typed access to that root through getRoot.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvavo.earhquake.R;

public final class CustomMapViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CustomMapViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no child lookups; a null argument throws a NullPointerException with the message
   * rootView, and a root that is not a LinearLayout throws ClassCastException at the cast.
   */
  @NonNull
  public static CustomMapViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomMapViewBinding((LinearLayout) rootView);
  }
}
