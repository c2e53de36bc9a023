/*
 * Binds layout_count_down_view by inflating it straight into a parent the caller supplies, so that
 * parent, not a new view, becomes the binding's root. bind then finds the progress bar and its
 * text under that root.
 */
package com.welvavo.sosmex.emergencysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.sosmex.emergencysdk.R;

public final class LayoutCountDownViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar viewProgressBar;

  @NonNull
  public final TextView viewProgressText;

  private LayoutCountDownViewBinding(@NonNull View rootView,
      @NonNull ProgressBar viewProgressBar, @NonNull TextView viewProgressText) {
    this.rootView = rootView;
    this.viewProgressBar = viewProgressBar;
    this.viewProgressText = viewProgressText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountDownViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime. This check turns a null parent into an immediate
    // NullPointerException with the message parent, instead of a failure inside inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent at once; there is no
    // overload without a parent. The returned view is ignored, since bind works on parent.
    inflater.inflate(R.layout.layout_count_down_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCountDownViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.view_progress_bar;
      ProgressBar viewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressBar == null) {
        break missingId;
      }

      id = R.id.view_progress_text;
      TextView viewProgressText = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressText == null) {
        break missingId;
      }

      return new LayoutCountDownViewBinding(rootView, viewProgressBar, viewProgressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
