/*
 * Binds the transparent_background_progress_dialog layout, whose only exposed view is its
 * RelativeLayout root. With no child fields, bind just checks the root for null and casts it.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvavo.earhquake.R;

public final class TransparentBackgroundProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TransparentBackgroundProgressDialogBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransparentBackgroundProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransparentBackgroundProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params, and the view is attached only through
    // the explicit addView that follows. That step needs parent to be non-null.
    View root = inflater.inflate(R.layout.transparent_background_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransparentBackgroundProgressDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails here with ClassCastException. Nothing inside the
    // layout is looked up.
    return new TransparentBackgroundProgressDialogBinding((RelativeLayout) rootView);
  }
}
