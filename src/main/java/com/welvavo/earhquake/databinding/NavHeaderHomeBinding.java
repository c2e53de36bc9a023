/*
 * Binds the nav_header_home layout to final fields so callers can read its views without repeated
 * id lookups. The root is a LinearLayout holding two ImageViews and four TextViews. Both inflate
 * overloads inflate the layout detached and then pass the root to bind, which is also the entry
 * point for a header view inflated elsewhere. bind checks the six ids in a fixed order and stops
 * at the first one not found, so a binding exists only when every field is non-null.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;

public final class NavHeaderHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserProfile;

  @NonNull
  public final ImageView ivUserSettings;

  @NonNull
  public final TextView tvUserEmailNav;

  @NonNull
  public final TextView tvUserNameNav;

  @NonNull
  public final TextView tvUserSubscription;

  @NonNull
  public final TextView tvVersionName;

  private NavHeaderHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUserProfile,
      @NonNull ImageView ivUserSettings, @NonNull TextView tvUserEmailNav,
      @NonNull TextView tvUserNameNav, @NonNull TextView tvUserSubscription,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.ivUserProfile = ivUserProfile;
    this.ivUserSettings = ivUserSettings;
    this.tvUserEmailNav = tvUserEmailNav;
    this.tvUserNameNav = tvUserNameNav;
    this.tvUserSubscription = tvUserSubscription;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here, because attachment is done separately by
    // addView. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.nav_header_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id just searched. For example, if tv_user_email_nav is absent, the two ImageViews
    // are found, id is left at R.id.tv_user_email_nav, and that name goes into the exception
    // message.
    missingId: {
      id = R.id.iv_user_profile;
      ImageView ivUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfile == null) {
        break missingId;
      }

      id = R.id.iv_user_settings;
      ImageView ivUserSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSettings == null) {
        break missingId;
      }

      id = R.id.tv_user_email_nav;
      TextView tvUserEmailNav = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmailNav == null) {
        break missingId;
      }

      id = R.id.tv_user_name_nav;
      TextView tvUserNameNav = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameNav == null) {
        break missingId;
      }

      id = R.id.tv_user_subscription;
      TextView tvUserSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSubscription == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with
      // ClassCastException.
      return new NavHeaderHomeBinding((LinearLayout) rootView, ivUserProfile, ivUserSettings,
          tvUserEmailNav, tvUserNameNav, tvUserSubscription, tvVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
