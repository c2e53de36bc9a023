/*
 * Binds the fragment_get_premium_slider layout, holding its ConstraintLayout root and ten required
 * child views in final fields. Both inflate overloads create the tree and delegate to bind. bind
 * looks up each child by id in declaration order and constructs the binding once all ten are
 * present. If any lookup fails, it throws with the resource name of the first absent id. Because
 * the constructor is private and called only from bind, every instance has all fields filled.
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

public final class FragmentGetPremiumSliderBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGetPremium;

  @NonNull
  public final ImageView ivGetPremiumInformationMesagge;

  @NonNull
  public final ImageView ivGetPremiumInformationNoPublicity;

  @NonNull
  public final ImageView ivGetPremiumInformationUbication;

  @NonNull
  public final TextView tvBtnAllBenefits;

  @NonNull
  public final TextView tvGetPremiumInformationMesagge;

  @NonNull
  public final TextView tvGetPremiumInformationNoPublicity;

  @NonNull
  public final TextView tvGetPremiumInformationUbication;

  @NonNull
  public final TextView tvSubtittleGetPremium;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after every lookup has been checked for null, which is what makes the
   * NonNull markers true.
   */
  private FragmentGetPremiumSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGetPremium, @NonNull ImageView ivGetPremiumInformationMesagge,
      @NonNull ImageView ivGetPremiumInformationNoPublicity,
      @NonNull ImageView ivGetPremiumInformationUbication, @NonNull TextView tvBtnAllBenefits,
      @NonNull TextView tvGetPremiumInformationMesagge,
      @NonNull TextView tvGetPremiumInformationNoPublicity,
      @NonNull TextView tvGetPremiumInformationUbication,
      @NonNull TextView tvSubtittleGetPremium, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGetPremium = btnGetPremium;
    this.ivGetPremiumInformationMesagge = ivGetPremiumInformationMesagge;
    this.ivGetPremiumInformationNoPublicity = ivGetPremiumInformationNoPublicity;
    this.ivGetPremiumInformationUbication = ivGetPremiumInformationUbication;
    this.tvBtnAllBenefits = tvBtnAllBenefits;
    this.tvGetPremiumInformationMesagge = tvGetPremiumInformationMesagge;
    this.tvGetPremiumInformationNoPublicity = tvGetPremiumInformationNoPublicity;
    this.tvGetPremiumInformationUbication = tvGetPremiumInformationUbication;
    this.tvSubtittleGetPremium = tvSubtittleGetPremium;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetPremiumSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetPremiumSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's root and not the parent;
    // attaching is a separate step so bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_get_premium_slider, parent, false);
    // attachToParent true with a null parent fails on addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetPremiumSliderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor call and leaves id at the failed lookup.
    // For example, if the ivGetPremiumInformationUbication lookup, the fourth, returns null, id
    // names that view, and the last six lookups are never attempted.
    missingId: {
      id = com.fenvevo.sismos_v2.R.id.btnGetPremium;
      MaterialButton btnGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremium == null) {
        break missingId;
      }

      id = R.id.ivGetPremiumInformationMesagge;
      ImageView ivGetPremiumInformationMesagge = ViewBindings.findChildViewById(rootView, id);
      if (ivGetPremiumInformationMesagge == null) {
        break missingId;
      }

      id = R.id.ivGetPremiumInformationNoPublicity;
      ImageView ivGetPremiumInformationNoPublicity = ViewBindings.findChildViewById(rootView, id);
      if (ivGetPremiumInformationNoPublicity == null) {
        break missingId;
      }

      id = R.id.ivGetPremiumInformationUbication;
      ImageView ivGetPremiumInformationUbication = ViewBindings.findChildViewById(rootView, id);
      if (ivGetPremiumInformationUbication == null) {
        break missingId;
      }

      id = R.id.tvBtnAllBenefits;
      TextView tvBtnAllBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAllBenefits == null) {
        break missingId;
      }

      id = R.id.tvGetPremiumInformationMesagge;
      TextView tvGetPremiumInformationMesagge = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPremiumInformationMesagge == null) {
        break missingId;
      }

      id = R.id.tvGetPremiumInformationNoPublicity;
      TextView tvGetPremiumInformationNoPublicity = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPremiumInformationNoPublicity == null) {
        break missingId;
      }

      id = R.id.tvGetPremiumInformationUbication;
      TextView tvGetPremiumInformationUbication = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPremiumInformationUbication == null) {
        break missingId;
      }

      id = R.id.tvSubtittleGetPremium;
      TextView tvSubtittleGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtittleGetPremium == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root handed to bind is a
      // ConstraintLayout.
      return new FragmentGetPremiumSliderBinding((ConstraintLayout) rootView, btnGetPremium,
          ivGetPremiumInformationMesagge, ivGetPremiumInformationNoPublicity,
          ivGetPremiumInformationUbication, tvBtnAllBenefits, tvGetPremiumInformationMesagge,
          tvGetPremiumInformationNoPublicity, tvGetPremiumInformationUbication,
          tvSubtittleGetPremium, tvTitle);
    }
    // Resolves the failed id to its package:type/entry resource name; an id unknown to the
    // resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
