/*
 * Binds the views of the profile navigation layout, whose root is a NestedScrollView, to typed
 * final fields so callers can reach them without repeated lookups. Both inflate overloads build
 * the view tree from R.layout.bottom_navigation_container_profile and pass its root to bind. bind
 * looks up each required child by id in a fixed order and hands them all to the private
 * constructor. It either returns a complete binding or throws on the first child it cannot find,
 * so no field of a returned instance is null. After construction the binding keeps only these view
 * references.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ui.componentsv3.FullAvatar;
import com.welvavo.earhquake.ui.componentsv3.GradientTextView;
import com.google.android.material.button.MaterialButton;
import com.skydoves.androidveil.VeilLayout;

/**
 * Holds one reference per required view; every field is final and set once by the private
 * constructor, which only bind calls.
 */
public final class BottomNavigationContainerProfileBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to NestedScrollView; it is the same object as
   * scNavigationContainerNested and is what getRoot returns.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnGetPremium;

  @NonNull
  public final ImageView ivIconMoonPurple;

  @NonNull
  public final FullAvatar ivUserProfile;

  @NonNull
  public final LinearLayout lyContainerContactsEmergency;

  @NonNull
  public final LinearLayout lyContainerUbicationAditional;

  /**
   * Not looked up by id: bind assigns the root itself here, so it refers to the same view as
   * rootView.
   */
  @NonNull
  public final NestedScrollView scNavigationContainerNested;

  @NonNull
  public final VeilLayout skeletonProfile;

  @NonNull
  public final TextView tvAboutMenu;

  @NonNull
  public final TextView tvContactsEmergencyMenu;

  @NonNull
  public final TextView tvContactsEmergencyPremium;

  @NonNull
  public final TextView tvEarthquakeMenu;

  @NonNull
  public final TextView tvEmergencyNumberMenu;

  @NonNull
  public final TextView tvFrecuentQuestionsMenu;

  @NonNull
  public final TextView tvHomeMenu;

  @NonNull
  public final TextView tvInfographicEarthquakesMenu;

  @NonNull
  public final TextView tvLogoutMenu;

  @NonNull
  public final TextView tvMyProfile;

  @NonNull
  public final TextView tvPrivacyPolicyMenu;

  @NonNull
  public final TextView tvReviewAppMenu;

  @NonNull
  public final TextView tvSettingsMenu;

  @NonNull
  public final TextView tvShowOnboardingAgain;

  @NonNull
  public final TextView tvSimulacrumMenu;

  @NonNull
  public final TextView tvTermsConditionsMenu;

  @NonNull
  public final TextView tvTypeAccount;

  @NonNull
  public final TextView tvUbicationAditionalMenu;

  @NonNull
  public final TextView tvUbicationAditionalPremium;

  @NonNull
  public final GradientTextView tvUserName;

  @NonNull
  public final TextView tvVersionAppMenu;

  /**
   * Only stores its arguments; the argument order in bind's call must match this parameter list,
   * since most parameters share the TextView type and a swapped pair would still compile.
   */
  private BottomNavigationContainerProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnGetPremium, @NonNull ImageView ivIconMoonPurple,
      @NonNull FullAvatar ivUserProfile, @NonNull LinearLayout lyContainerContactsEmergency,
      @NonNull LinearLayout lyContainerUbicationAditional,
      @NonNull NestedScrollView scNavigationContainerNested,
      @NonNull VeilLayout skeletonProfile, @NonNull TextView tvAboutMenu,
      @NonNull TextView tvContactsEmergencyMenu, @NonNull TextView tvContactsEmergencyPremium,
      @NonNull TextView tvEarthquakeMenu, @NonNull TextView tvEmergencyNumberMenu,
      @NonNull TextView tvFrecuentQuestionsMenu, @NonNull TextView tvHomeMenu,
      @NonNull TextView tvInfographicEarthquakesMenu, @NonNull TextView tvLogoutMenu,
      @NonNull TextView tvMyProfile, @NonNull TextView tvPrivacyPolicyMenu,
      @NonNull TextView tvReviewAppMenu, @NonNull TextView tvSettingsMenu,
      @NonNull TextView tvShowOnboardingAgain, @NonNull TextView tvSimulacrumMenu,
      @NonNull TextView tvTermsConditionsMenu, @NonNull TextView tvTypeAccount,
      @NonNull TextView tvUbicationAditionalMenu, @NonNull TextView tvUbicationAditionalPremium,
      @NonNull GradientTextView tvUserName, @NonNull TextView tvVersionAppMenu) {
    this.rootView = rootView;
    this.btnGetPremium = btnGetPremium;
    this.ivIconMoonPurple = ivIconMoonPurple;
    this.ivUserProfile = ivUserProfile;
    this.lyContainerContactsEmergency = lyContainerContactsEmergency;
    this.lyContainerUbicationAditional = lyContainerUbicationAditional;
    this.scNavigationContainerNested = scNavigationContainerNested;
    this.skeletonProfile = skeletonProfile;
    this.tvAboutMenu = tvAboutMenu;
    this.tvContactsEmergencyMenu = tvContactsEmergencyMenu;
    this.tvContactsEmergencyPremium = tvContactsEmergencyPremium;
    this.tvEarthquakeMenu = tvEarthquakeMenu;
    this.tvEmergencyNumberMenu = tvEmergencyNumberMenu;
    this.tvFrecuentQuestionsMenu = tvFrecuentQuestionsMenu;
    this.tvHomeMenu = tvHomeMenu;
    this.tvInfographicEarthquakesMenu = tvInfographicEarthquakesMenu;
    this.tvLogoutMenu = tvLogoutMenu;
    this.tvMyProfile = tvMyProfile;
    this.tvPrivacyPolicyMenu = tvPrivacyPolicyMenu;
    this.tvReviewAppMenu = tvReviewAppMenu;
    this.tvSettingsMenu = tvSettingsMenu;
    this.tvShowOnboardingAgain = tvShowOnboardingAgain;
    this.tvSimulacrumMenu = tvSimulacrumMenu;
    this.tvTermsConditionsMenu = tvTermsConditionsMenu;
    this.tvTypeAccount = tvTypeAccount;
    this.tvUbicationAditionalMenu = tvUbicationAditionalMenu;
    this.tvUbicationAditionalPremium = tvUbicationAditionalPremium;
    this.tvUserName = tvUserName;
    this.tvVersionAppMenu = tvVersionAppMenu;
  }

  /**
   * Returns the root passed to bind, which callers must add to a parent themselves when the
   * binding was inflated without attaching.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller must add it to a view tree.
   */
  @NonNull
  public static BottomNavigationContainerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches, because the third argument to inflate is always false; when
   * attachToParent is true the root is added with addView afterwards, so parent must be non-null
   * in that case or addView throws a NullPointerException.
   */
  @NonNull
  public static BottomNavigationContainerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still lets the inflater build layout params for the root from it, even
    // though the root is not attached here.
    View root = inflater.inflate(R.layout.bottom_navigation_container_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every required child is resolved right after inflation, so a layout missing one of them
    // fails here rather than at first use.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as its tree holds these ids; the root must be
   * a NestedScrollView or the casts below throw ClassCastException.
   */
  @NonNull
  public static BottomNavigationContainerProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the code below the block knows
    // which view was missing.
    int id;
    // Each lookup breaks out of this labelled block on a null result; the return at the block's
    // end is the only normal exit, so the code after the block runs only when a view was not
    // found.
    missingId: {
      // This id is read from an R class named in full, unlike most ids here, so it must resolve to
      // the same id the inflated layout uses for the lookup to succeed.
      id = com.fenvevo.sismos_v2.R.id.btnGetPremium;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id; the result is assigned to the declared type without a check, so a view of another
      // class under this id throws ClassCastException.
      MaterialButton btnGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremium == null) {
        break missingId;
      }

      id = R.id.ivIconMoonPurple;
      ImageView ivIconMoonPurple = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMoonPurple == null) {
        break missingId;
      }

      id = R.id.ivUserProfile;
      FullAvatar ivUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfile == null) {
        break missingId;
      }

      id = R.id.lyContainerContactsEmergency;
      LinearLayout lyContainerContactsEmergency = ViewBindings.findChildViewById(rootView, id);
      if (lyContainerContactsEmergency == null) {
        break missingId;
      }

      id = R.id.lyContainerUbicationAditional;
      LinearLayout lyContainerUbicationAditional = ViewBindings.findChildViewById(rootView, id);
      if (lyContainerUbicationAditional == null) {
        break missingId;
      }

      // The root itself is taken instead of searched for, so no null check is needed; the cast
      // throws ClassCastException if the root is not a NestedScrollView.
      NestedScrollView scNavigationContainerNested = (NestedScrollView) rootView;

      // Lookups run in this order; with skeletonProfile and tvAboutMenu both missing, only
      // skeletonProfile is reported, because the first break ends the search.
      id = R.id.skeletonProfile;
      VeilLayout skeletonProfile = ViewBindings.findChildViewById(rootView, id);
      if (skeletonProfile == null) {
        break missingId;
      }

      id = R.id.tvAboutMenu;
      TextView tvAboutMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMenu == null) {
        break missingId;
      }

      id = R.id.tvContactsEmergencyMenu;
      TextView tvContactsEmergencyMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsEmergencyMenu == null) {
        break missingId;
      }

      id = R.id.tvContactsEmergencyPremium;
      TextView tvContactsEmergencyPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsEmergencyPremium == null) {
        break missingId;
      }

      id = R.id.tvEarthquakeMenu;
      TextView tvEarthquakeMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvEarthquakeMenu == null) {
        break missingId;
      }

      id = R.id.tvEmergencyNumberMenu;
      TextView tvEmergencyNumberMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergencyNumberMenu == null) {
        break missingId;
      }

      id = R.id.tvFrecuentQuestionsMenu;
      TextView tvFrecuentQuestionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvFrecuentQuestionsMenu == null) {
        break missingId;
      }

      id = R.id.tvHomeMenu;
      TextView tvHomeMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMenu == null) {
        break missingId;
      }

      id = R.id.tvInfographicEarthquakesMenu;
      TextView tvInfographicEarthquakesMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvInfographicEarthquakesMenu == null) {
        break missingId;
      }

      id = R.id.tvLogoutMenu;
      TextView tvLogoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutMenu == null) {
        break missingId;
      }

      id = R.id.tvMyProfile;
      TextView tvMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvMyProfile == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicyMenu;
      TextView tvPrivacyPolicyMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyMenu == null) {
        break missingId;
      }

      id = R.id.tvReviewAppMenu;
      TextView tvReviewAppMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewAppMenu == null) {
        break missingId;
      }

      id = R.id.tvSettingsMenu;
      TextView tvSettingsMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsMenu == null) {
        break missingId;
      }

      id = R.id.tvShowOnboardingAgain;
      TextView tvShowOnboardingAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvShowOnboardingAgain == null) {
        break missingId;
      }

      id = R.id.tvSimulacrumMenu;
      TextView tvSimulacrumMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvSimulacrumMenu == null) {
        break missingId;
      }

      id = R.id.tvTermsConditionsMenu;
      TextView tvTermsConditionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditionsMenu == null) {
        break missingId;
      }

      id = R.id.tvTypeAccount;
      TextView tvTypeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeAccount == null) {
        break missingId;
      }

      id = R.id.tvUbicationAditionalMenu;
      TextView tvUbicationAditionalMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvUbicationAditionalMenu == null) {
        break missingId;
      }

      id = R.id.tvUbicationAditionalPremium;
      TextView tvUbicationAditionalPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvUbicationAditionalPremium == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      GradientTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVersionAppMenu;
      TextView tvVersionAppMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionAppMenu == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast again and passed both as
      // rootView and as scNavigationContainerNested.
      return new BottomNavigationContainerProfileBinding((NestedScrollView) rootView, btnGetPremium,
          ivIconMoonPurple, ivUserProfile, lyContainerContactsEmergency,
          lyContainerUbicationAditional, scNavigationContainerNested, skeletonProfile, tvAboutMenu,
          tvContactsEmergencyMenu, tvContactsEmergencyPremium, tvEarthquakeMenu,
          tvEmergencyNumberMenu, tvFrecuentQuestionsMenu, tvHomeMenu,
          tvInfographicEarthquakesMenu, tvLogoutMenu, tvMyProfile, tvPrivacyPolicyMenu,
          tvReviewAppMenu, tvSettingsMenu, tvShowOnboardingAgain, tvSimulacrumMenu,
          tvTermsConditionsMenu, tvTypeAccount, tvUbicationAditionalMenu,
          tvUbicationAditionalPremium, tvUserName, tvVersionAppMenu);
    }
    // id still holds the failed lookup's id, so the message names the first missing view;
    // getResourceName throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message is the prefix followed by the full resource
    // name, in the form package:id/name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
