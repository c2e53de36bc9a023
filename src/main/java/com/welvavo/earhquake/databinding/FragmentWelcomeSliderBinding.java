/*
 * Holds typed references to the views of the fragment_welcome_slider layout, so callers need no
 * per-view findViewById. Both inflate overloads build the view tree and pass it to bind. bind
 * checks ten child views in a fixed order. It then either returns a holder over them and the
 * ScrollView root, or throws naming the first id it could not find. Every field is final and set
 * once in the private constructor, so a holder exists only when all lookups succeeded.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.google.android.material.button.MaterialButton;

/**
 * Only the static inflate and bind methods can create an instance, because the constructor is
 * private.
 */
public final class FragmentWelcomeSliderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. It is typed as ScrollView
   * so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivIconWelcomeSlider;

  @NonNull
  public final TextView tvButtonSOSAlertSeismic;

  @NonNull
  public final TextView tvInformerAlertSeismic;

  @NonNull
  public final TextView tvPersonalizeAlertSeismic;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvWelcomeBanner;

  @NonNull
  public final CardView welcomeUsers;

  /**
   * Parameters follow the field order, and bind passes its locals positionally. Reordering
   * parameters here must be matched at the call in bind, or same-typed views such as the TextViews
   * would silently land in the wrong fields.
   */
  private FragmentWelcomeSliderBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnNext, @NonNull ImageView imageView2,
      @NonNull ImageView ivIconWelcomeSlider, @NonNull TextView tvButtonSOSAlertSeismic,
      @NonNull TextView tvInformerAlertSeismic, @NonNull TextView tvPersonalizeAlertSeismic,
      @NonNull TextView tvTitle, @NonNull TextView tvVersionName,
      @NonNull TextView tvWelcomeBanner, @NonNull CardView welcomeUsers) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imageView2 = imageView2;
    this.ivIconWelcomeSlider = ivIconWelcomeSlider;
    this.tvButtonSOSAlertSeismic = tvButtonSOSAlertSeismic;
    this.tvInformerAlertSeismic = tvInformerAlertSeismic;
    this.tvPersonalizeAlertSeismic = tvPersonalizeAlertSeismic;
    this.tvTitle = tvTitle;
    this.tvVersionName = tvVersionName;
    this.tvWelcomeBanner = tvWelcomeBanner;
    this.welcomeUsers = welcomeUsers;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the exact View object that bind received, already cast to ScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so the root's layout_
    // attributes are not applied until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can create LayoutParams for the root that match the
    // parent's type. Attaching is left false and done below, so the returned view is the layout
    // root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_welcome_slider, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the root is already inside parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id pointing at the failed
    // lookup. For example, if btnNext exists but imageView2 does not, the second break fires with
    // id equal to R.id.imageView2 and no later view is searched.
    missingId: {
      id = R.id.btnNext;
      // The result is assigned to a typed local, so a view of another class under this id fails
      // with ClassCastException instead of taking the missing-view path.
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ivIconWelcomeSlider;
      ImageView ivIconWelcomeSlider = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWelcomeSlider == null) {
        break missingId;
      }

      id = R.id.tvButtonSOSAlertSeismic;
      TextView tvButtonSOSAlertSeismic = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonSOSAlertSeismic == null) {
        break missingId;
      }

      id = R.id.tvInformerAlertSeismic;
      TextView tvInformerAlertSeismic = ViewBindings.findChildViewById(rootView, id);
      if (tvInformerAlertSeismic == null) {
        break missingId;
      }

      id = R.id.tvPersonalizeAlertSeismic;
      TextView tvPersonalizeAlertSeismic = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalizeAlertSeismic == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This id is taken from com.fenvevo.sismos_v2.R, not this package's R; the view is found only
      // if that value equals the id in the inflated layout.
      id = com.fenvevo.sismos_v2.R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.tv_welcome_banner;
      TextView tvWelcomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeBanner == null) {
        break missingId;
      }

      id = R.id.welcome_users;
      CardView welcomeUsers = ViewBindings.findChildViewById(rootView, id);
      if (welcomeUsers == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast requires the layout's top
      // element to be a ScrollView.
      return new FragmentWelcomeSliderBinding((ScrollView) rootView, btnNext, imageView2,
          ivIconWelcomeSlider, tvButtonSOSAlertSeismic, tvInformerAlertSeismic,
          tvPersonalizeAlertSeismic, tvTitle, tvVersionName, tvWelcomeBanner, welcomeUsers);
    }
    // Turns the numeric id into its full resource name for the message. getResourceName throws
    // Resources.NotFoundException if these Resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
