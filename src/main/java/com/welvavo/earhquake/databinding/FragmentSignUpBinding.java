/*
 * Holds typed references to the views of the fragment_sign_up form, whose root is a ScrollView.
 * inflate loads the layout and passes the root to bind. bind resolves sixteen descendant views in
 * a fixed order, takes the root itself as a seventeenth, and builds the instance only when every
 * lookup succeeds. The form's text fields, password layouts, privacy checkbox, help image and
 * buttons are all reached through these fields. Any view not found stops binding with a
 * NullPointerException naming the first missing id, so no partly bound instance is ever returned.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnRegistryFb;

  @NonNull
  public final MaterialButton btnRegistryHuawei;

  @NonNull
  public final Button btnSignUpSend;

  @NonNull
  public final AppCompatCheckBox cbSignUpAcceptPrivacy;

  @NonNull
  public final EditText etEmailSignUp;

  @NonNull
  public final EditText etPasswordConfirmSignUp;

  @NonNull
  public final EditText etPasswordSignUp;

  @NonNull
  public final EditText etUserNameSignUp;

  @NonNull
  public final AppCompatImageView ivSignUpHelp;

  /**
   * Refers to the same ScrollView object as rootView; bind assigns it from the root rather than
   * searching for it.
   */
  @NonNull
  public final ScrollView layoutVisibleSignUp;

  @NonNull
  public final LoginButton loginFb;

  @NonNull
  public final TextInputLayout tlyPasswordConfirmSignUp;

  @NonNull
  public final TextInputLayout tlyPasswordSignUp;

  @NonNull
  public final TextView tvSignUpNavigateIn;

  @NonNull
  public final TextView tvSignUpPrivacy;

  @NonNull
  public final TextView tvSubtittleLogin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and called only from bind once all lookups have passed, so every field holds the
   * non-null view the annotations promise.
   */
  private FragmentSignUpBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnRegistryFb, @NonNull MaterialButton btnRegistryHuawei,
      @NonNull Button btnSignUpSend, @NonNull AppCompatCheckBox cbSignUpAcceptPrivacy,
      @NonNull EditText etEmailSignUp, @NonNull EditText etPasswordConfirmSignUp,
      @NonNull EditText etPasswordSignUp, @NonNull EditText etUserNameSignUp,
      @NonNull AppCompatImageView ivSignUpHelp, @NonNull ScrollView layoutVisibleSignUp,
      @NonNull LoginButton loginFb, @NonNull TextInputLayout tlyPasswordConfirmSignUp,
      @NonNull TextInputLayout tlyPasswordSignUp, @NonNull TextView tvSignUpNavigateIn,
      @NonNull TextView tvSignUpPrivacy, @NonNull TextView tvSubtittleLogin,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRegistryFb = btnRegistryFb;
    this.btnRegistryHuawei = btnRegistryHuawei;
    this.btnSignUpSend = btnSignUpSend;
    this.cbSignUpAcceptPrivacy = cbSignUpAcceptPrivacy;
    this.etEmailSignUp = etEmailSignUp;
    this.etPasswordConfirmSignUp = etPasswordConfirmSignUp;
    this.etPasswordSignUp = etPasswordSignUp;
    this.etUserNameSignUp = etUserNameSignUp;
    this.ivSignUpHelp = ivSignUpHelp;
    this.layoutVisibleSignUp = layoutVisibleSignUp;
    this.loginFb = loginFb;
    this.tlyPasswordConfirmSignUp = tlyPasswordConfirmSignUp;
    this.tlyPasswordSignUp = tlyPasswordSignUp;
    this.tvSignUpNavigateIn = tvSignUpNavigateIn;
    this.tvSignUpPrivacy = tvSignUpPrivacy;
    this.tvSubtittleLogin = tvSubtittleLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout attributes get no parent to build layout params
    // from, and the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added by hand
    // below, so it is never attached twice.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks out of this block, leaving id set to the view that was not found.
    // For example, if both btnSignUpSend and tvTitle are missing, the btnSignUpSend check fails
    // first and the error names btnSignUpSend. tvTitle is never searched.
    missingId: {
      id = com.fenvevo.sismos_v2.R.id.btnRegistryFb;
      MaterialButton btnRegistryFb = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistryFb == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.btnRegistryHuawei;
      MaterialButton btnRegistryHuawei = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistryHuawei == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.btnSignUpSend;
      Button btnSignUpSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUpSend == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.cbSignUpAcceptPrivacy;
      AppCompatCheckBox cbSignUpAcceptPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbSignUpAcceptPrivacy == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.etEmailSignUp;
      EditText etEmailSignUp = ViewBindings.findChildViewById(rootView, id);
      if (etEmailSignUp == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.etPasswordConfirmSignUp;
      EditText etPasswordConfirmSignUp = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirmSignUp == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.etPasswordSignUp;
      EditText etPasswordSignUp = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordSignUp == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.etUserNameSignUp;
      EditText etUserNameSignUp = ViewBindings.findChildViewById(rootView, id);
      if (etUserNameSignUp == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.ivSignUpHelp;
      AppCompatImageView ivSignUpHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivSignUpHelp == null) {
        break missingId;
      }

      // findChildViewById looks only beneath the root, so the root's own view cannot be found that
      // way. It is cast directly instead, and this cast throws ClassCastException if the layout's
      // root is not a ScrollView.
      ScrollView layoutVisibleSignUp = (ScrollView) rootView;

      id = com.fenvevo.sismos_v2.R.id.loginFb;
      LoginButton loginFb = ViewBindings.findChildViewById(rootView, id);
      if (loginFb == null) {
        break missingId;
      }

      // Both TextInputLayouts are looked up as views in their own right, separately from the
      // EditTexts, and both must exist for binding to succeed.
      id = R.id.tlyPasswordConfirmSignUp;
      TextInputLayout tlyPasswordConfirmSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tlyPasswordConfirmSignUp == null) {
        break missingId;
      }

      id = R.id.tlyPasswordSignUp;
      TextInputLayout tlyPasswordSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tlyPasswordSignUp == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.tvSignUpNavigateIn;
      TextView tvSignUpNavigateIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpNavigateIn == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.tvSignUpPrivacy;
      TextView tvSignUpPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSubtittleLogin;
      TextView tvSubtittleLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtittleLogin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several parameters share a type,
      // such as four EditTexts and four TextViews, so a swapped pair would still compile but bind
      // fields to the wrong views.
      return new FragmentSignUpBinding((ScrollView) rootView, btnRegistryFb, btnRegistryHuawei,
          btnSignUpSend, cbSignUpAcceptPrivacy, etEmailSignUp, etPasswordConfirmSignUp,
          etPasswordSignUp, etUserNameSignUp, ivSignUpHelp, layoutVisibleSignUp, loginFb,
          tlyPasswordConfirmSignUp, tlyPasswordSignUp, tvSignUpNavigateIn, tvSignUpPrivacy,
          tvSubtittleLogin, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message shows a readable name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
