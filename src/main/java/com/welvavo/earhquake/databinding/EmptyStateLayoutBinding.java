/*
 * Gives typed access to the animation view and the description text of the empty_state_layout,
 * whose top element is itself exposed as emptyRootLayout. Creation follows an inflate-then-bind
 * path: each required child is searched for in turn, and the first absent one stops construction
 * with an exception carrying its resource name.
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
import com.airbnb.lottie.LottieAnimationView;

public final class EmptyStateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView emptyAnimation;

  @NonNull
  public final ConstraintLayout emptyRootLayout;

  @NonNull
  public final TextView tvDescriptionEmptyState;

  private EmptyStateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView emptyAnimation, @NonNull ConstraintLayout emptyRootLayout,
      @NonNull TextView tvDescriptionEmptyState) {
    this.rootView = rootView;
    this.emptyAnimation = emptyAnimation;
    this.emptyRootLayout = emptyRootLayout;
    this.tvDescriptionEmptyState = tvDescriptionEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and it is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyAnimation;
      LottieAnimationView emptyAnimation = ViewBindings.findChildViewById(rootView, id);
      if (emptyAnimation == null) {
        break missingId;
      }

      // This view is not looked up: the root is cast, which throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      ConstraintLayout emptyRootLayout = (ConstraintLayout) rootView;

      id = com.fenvevo.sismos_v2.R.id.tvDescriptionEmptyState;
      TextView tvDescriptionEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionEmptyState == null) {
        break missingId;
      }

      return new EmptyStateLayoutBinding((ConstraintLayout) rootView, emptyAnimation,
          emptyRootLayout, tvDescriptionEmptyState);
    }
    // Reached only through a break, while id holds the ID of the first missing view;
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
