/*
 * Binds the layout_success_sos layout: a ConstraintLayout root with a Lottie animation view and
 * header and content text views. It can be built through inflate, or by calling bind on an
 * existing view, as DialogSuccessStateBinding does for its included successContainer. bind checks
 * the three ids in order and throws a NullPointerException naming the first missing one.
 */
package com.welvavo.sosmex.emergencysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.sosmex.emergencysdk.R;
import com.airbnb.lottie.LottieAnimationView;

public final class LayoutSuccessSosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieViewState;

  @NonNull
  public final TextView tvContentDialogSos;

  @NonNull
  public final TextView tvHeaderDialogSos;

  private LayoutSuccessSosBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieViewState, @NonNull TextView tvContentDialogSos,
      @NonNull TextView tvHeaderDialogSos) {
    this.rootView = rootView;
    this.lottieViewState = lottieViewState;
    this.tvContentDialogSos = tvContentDialogSos;
    this.tvHeaderDialogSos = tvHeaderDialogSos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuccessSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuccessSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.layout_success_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuccessSosBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookup order decides which id is reported. With both text views absent, the message
      // names tvContentDialogSos.
      id = R.id.lottieViewState;
      LottieAnimationView lottieViewState = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewState == null) {
        break missingId;
      }

      id = R.id.tvContentDialogSos;
      TextView tvContentDialogSos = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDialogSos == null) {
        break missingId;
      }

      id = R.id.tvHeaderDialogSos;
      TextView tvHeaderDialogSos = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDialogSos == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups pass. A root that is not a
      // ConstraintLayout therefore throws ClassCastException rather than the missing-view error.
      return new LayoutSuccessSosBinding((ConstraintLayout) rootView, lottieViewState,
          tvContentDialogSos, tvHeaderDialogSos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
