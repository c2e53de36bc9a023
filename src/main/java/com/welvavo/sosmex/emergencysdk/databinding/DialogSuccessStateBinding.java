/*
 * Binds the dialog_success_state layout, whose FrameLayout root also serves as circularRevealView,
 * plus one included child that LayoutSuccessSosBinding.bind binds in turn. Control runs from
 * inflate to bind to the private constructor, and bind throws a NullPointerException naming the id
 * if the included child is absent.
 */
package com.welvavo.sosmex.emergencysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.sosmex.emergencysdk.R;

public final class DialogSuccessStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since bind passes the root view for both.
   */
  @NonNull
  public final FrameLayout circularRevealView;

  @NonNull
  public final LayoutSuccessSosBinding successContainer;

  private DialogSuccessStateBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout circularRevealView, @NonNull LayoutSuccessSosBinding successContainer) {
    this.rootView = rootView;
    this.circularRevealView = circularRevealView;
    this.successContainer = successContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params. If
    // attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.dialog_success_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessStateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      FrameLayout circularRevealView = (FrameLayout) rootView;

      id = R.id.successContainer;
      View successContainer = ViewBindings.findChildViewById(rootView, id);
      if (successContainer == null) {
        break missingId;
      }
      // A child missing inside the included layout is not handled by the label above.
      // LayoutSuccessSosBinding.bind throws its own exception, which names that inner id.
      LayoutSuccessSosBinding binding_successContainer = LayoutSuccessSosBinding.bind(successContainer);

      return new DialogSuccessStateBinding((FrameLayout) rootView, circularRevealView,
          binding_successContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
