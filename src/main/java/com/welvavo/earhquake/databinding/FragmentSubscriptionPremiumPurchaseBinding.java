/*
 * Binds the fragment_subscription_premium_purchase layout to typed fields: a MaterialButton, two
 * ImageViews and three TextViews under a ConstraintLayout root. The single-argument inflate
 * delegates to the three-argument one, which inflates the layout and calls bind. bind resolves the
 * six views in order and builds the instance only when all exist. Otherwise it throws a
 * NullPointerException that names the first missing id.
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
import com.google.android.material.button.MaterialButton;

public final class FragmentSubscriptionPremiumPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGetPremium;

  @NonNull
  public final ImageView ivDotsCounter;

  @NonNull
  public final ImageView ivIconPremiumSubscription;

  /**
   * Typed as a TextView, not a Button, so only TextView members are reachable through this field.
   */
  @NonNull
  public final TextView tvBtnOtherMomentGetPremiumNext;

  @NonNull
  public final TextView tvDescriptionPremium;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and reached only from bind after every lookup has returned a view, so all six fields
   * are non-null.
   */
  private FragmentSubscriptionPremiumPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGetPremium, @NonNull ImageView ivDotsCounter,
      @NonNull ImageView ivIconPremiumSubscription,
      @NonNull TextView tvBtnOtherMomentGetPremiumNext, @NonNull TextView tvDescriptionPremium,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGetPremium = btnGetPremium;
    this.ivDotsCounter = ivDotsCounter;
    this.ivIconPremiumSubscription = ivIconPremiumSubscription;
    this.tvBtnOtherMomentGetPremiumNext = tvBtnOtherMomentGetPremiumNext;
    this.tvDescriptionPremium = tvDescriptionPremium;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionPremiumPurchaseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is left unattached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionPremiumPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given; the parent only shapes layout params,
    // and attaching happens once below.
    View root = inflater.inflate(R.layout.fragment_subscription_premium_purchase, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionPremiumPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom, and a null result breaks out with id naming that view. For
    // example, if ivDotsCounter is missing, btnGetPremium is found, the second check breaks, and
    // the error names ivDotsCounter; the remaining four views are never searched.
    missingId: {
      id = com.fenvevo.sismos_v2.R.id.btnGetPremium;
      MaterialButton btnGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremium == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.ivDotsCounter;
      ImageView ivDotsCounter = ViewBindings.findChildViewById(rootView, id);
      if (ivDotsCounter == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.ivIconPremiumSubscription;
      ImageView ivIconPremiumSubscription = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPremiumSubscription == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.tvBtnOtherMomentGetPremiumNext;
      TextView tvBtnOtherMomentGetPremiumNext = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOtherMomentGetPremiumNext == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.tvDescriptionPremium;
      TextView tvDescriptionPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionPremium == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root other than a ConstraintLayout throws
      // ClassCastException. The two ImageViews and three TextViews must be passed in constructor
      // order, since same-typed arguments can be swapped without a compile error.
      return new FragmentSubscriptionPremiumPurchaseBinding((ConstraintLayout) rootView,
          btnGetPremium, ivDotsCounter, ivIconPremiumSubscription, tvBtnOtherMomentGetPremiumNext,
          tvDescriptionPremium, tvTitle);
    }
    // Only a break leads here; the id left by the failed lookup is resolved to its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
