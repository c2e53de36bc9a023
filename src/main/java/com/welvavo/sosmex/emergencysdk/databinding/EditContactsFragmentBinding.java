/*
 * Gives typed access to the edit_contacts_fragment layout: a ScrollView root and eleven children
 * found by id. Among the children are a Lottie view, a MaterialButton, a RecyclerView, a
 * CircleCountDownView and a PulsatorLayout. inflate hands the new root to bind, which checks each
 * id in turn. It builds the object only when every id is present and otherwise throws a
 * NullPointerException naming the first absent one. The root appears twice: as the private
 * rootView_ returned by getRoot, and as the public rootView field.
 */
package com.welvavo.sosmex.emergencysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.sosmex.emergencysdk.R;
import com.welvavo.sosmex.emergencysdk.ui.circuclecountdownview.CircleCountDownView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public final class EditContactsFragmentBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field below;
   * both end up holding the same ScrollView.
   */
  @NonNull
  private final ScrollView rootView_;

  @NonNull
  public final LottieAnimationView animEmptySate;

  @NonNull
  public final MaterialButton btnAddContact;

  @NonNull
  public final LinearLayout emptyContactState;

  @NonNull
  public final ImageView ivSosAlert;

  @NonNull
  public final CircleCountDownView progressCircular;

  @NonNull
  public final PulsatorLayout pulseLl;

  /**
   * bind fills this with the root view itself, not with a child found by id, so it equals
   * getRoot().
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RecyclerView rvrContacts;

  @NonNull
  public final TextView tvActivePanicButton;

  @NonNull
  public final TextView tvContactsEmergency;

  @NonNull
  public final TextView tvDescriptionEmptyState;

  @NonNull
  public final TextView tvDescriptionImInDanger;

  private EditContactsFragmentBinding(@NonNull ScrollView rootView_,
      @NonNull LottieAnimationView animEmptySate, @NonNull MaterialButton btnAddContact,
      @NonNull LinearLayout emptyContactState, @NonNull ImageView ivSosAlert,
      @NonNull CircleCountDownView progressCircular, @NonNull PulsatorLayout pulseLl,
      @NonNull ScrollView rootView, @NonNull RecyclerView rvrContacts,
      @NonNull TextView tvActivePanicButton, @NonNull TextView tvContactsEmergency,
      @NonNull TextView tvDescriptionEmptyState, @NonNull TextView tvDescriptionImInDanger) {
    this.rootView_ = rootView_;
    this.animEmptySate = animEmptySate;
    this.btnAddContact = btnAddContact;
    this.emptyContactState = emptyContactState;
    this.ivSosAlert = ivSosAlert;
    this.progressCircular = progressCircular;
    this.pulseLl = pulseLl;
    this.rootView = rootView;
    this.rvrContacts = rvrContacts;
    this.tvActivePanicButton = tvActivePanicButton;
    this.tvContactsEmergency = tvContactsEmergency;
    this.tvDescriptionEmptyState = tvDescriptionEmptyState;
    this.tvDescriptionImInDanger = tvDescriptionImInDanger;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static EditContactsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. Attaching happens afterwards through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static EditContactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_contacts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditContactsFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.animEmptySate;
      // findChildViewById is generic, so the target type comes from this declaration. A view with
      // this id but of another class fails with ClassCastException here instead of reaching the
      // missing-view branch.
      LottieAnimationView animEmptySate = ViewBindings.findChildViewById(rootView, id);
      if (animEmptySate == null) {
        break missingId;
      }

      id = R.id.btnAddContact;
      MaterialButton btnAddContact = ViewBindings.findChildViewById(rootView, id);
      if (btnAddContact == null) {
        break missingId;
      }

      id = R.id.emptyContactState;
      LinearLayout emptyContactState = ViewBindings.findChildViewById(rootView, id);
      if (emptyContactState == null) {
        break missingId;
      }

      id = R.id.ivSosAlert;
      ImageView ivSosAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivSosAlert == null) {
        break missingId;
      }

      id = R.id.progressCircular;
      CircleCountDownView progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.pulseLl;
      PulsatorLayout pulseLl = ViewBindings.findChildViewById(rootView, id);
      if (pulseLl == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A root that is not a ScrollView throws
      // ClassCastException only after the first six ids were found; an earlier miss still gives
      // the missing-view error.
      ScrollView rootViewIdentifier = (ScrollView) rootView;

      id = R.id.rvrContacts;
      RecyclerView rvrContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvrContacts == null) {
        break missingId;
      }

      id = R.id.tvActivePanicButton;
      TextView tvActivePanicButton = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePanicButton == null) {
        break missingId;
      }

      id = R.id.tvContactsEmergency;
      TextView tvContactsEmergency = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsEmergency == null) {
        break missingId;
      }

      id = R.id.tvDescriptionEmptyState;
      TextView tvDescriptionEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionEmptyState == null) {
        break missingId;
      }

      // This is the last of the eleven checks, and construction runs only when it passes. A layout
      // missing both ivSosAlert and tvDescriptionImInDanger therefore reports ivSosAlert alone.
      id = R.id.tvDescriptionImInDanger;
      TextView tvDescriptionImInDanger = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionImInDanger == null) {
        break missingId;
      }

      // The root is passed twice: cast once for rootView_, and once as rootViewIdentifier for the
      // public rootView field.
      return new EditContactsFragmentBinding((ScrollView) rootView, animEmptySate, btnAddContact,
          emptyContactState, ivSosAlert, progressCircular, pulseLl, rootViewIdentifier,
          rvrContacts, tvActivePanicButton, tvContactsEmergency, tvDescriptionEmptyState,
          tvDescriptionImInDanger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
