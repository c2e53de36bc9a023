/*
 * Binds item_header_feed, whose whole layout is one GradientTextView. The holder therefore keeps
 * only the root and has no child fields. bind rejects null and casts the view it is given.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ui.componentsv3.GradientTextView;

public final class ItemHeaderFeedBinding implements ViewBinding {
  /**
   * The only view held; callers reach it through getRoot.
   */
  @NonNull
  private final GradientTextView rootView;

  private ItemHeaderFeedBinding(@NonNull GradientTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GradientTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind receives the GradientTextView rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_header_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderFeedBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-view path, so a null root is the only case reported as
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a GradientTextView.
    return new ItemHeaderFeedBinding((GradientTextView) rootView);
  }
}
