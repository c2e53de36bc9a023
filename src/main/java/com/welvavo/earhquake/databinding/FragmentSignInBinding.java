/*
 * Binds the fragment_sign_in layout to sixteen typed fields. These are the sign-in buttons, the
 * user and password inputs, a LoginButton, the password's TextInputLayout, two RelativeLayouts and
 * several text views. inflate builds the root and passes it to bind. bind checks fifteen child ids
 * in a fixed order and takes the sixteenth reference from the root itself. Only a full set of
 * views yields an instance; otherwise bind throws, naming the first missing id.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSignInBinding implements ViewBinding {
  /**
   * This is the same object that bind also stores in rlContentPrincipalSignIn.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnLoginFb;

  @NonNull
  public final MaterialButton btnLoginGoogle;

  @NonNull
  public final MaterialButton btnLoginHuawei;

  @NonNull
  public final MaterialButton btnSendSignIn;

  @NonNull
  public final EditText etSignInPassword;

  @NonNull
  public final EditText etSignInUser;

  /**
   * A LoginButton held alongside btnLoginFb, which is a MaterialButton. Both must be present in
   * the layout for bind to succeed.
   */
  @NonNull
  public final LoginButton loginFb;

  /**
   * Not found by id: bind assigns the root view to it, so it and getRoot refer to one
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlContentPrincipalSignIn;

  @NonNull
  public final RelativeLayout rlContentVisibleSiginIn;

  /**
   * The TextInputLayout found under tlySignInPassword. etSignInPassword is looked up separately by
   * its own id.
   */
  @NonNull
  public final TextInputLayout tlySignInPassword;

  @NonNull
  public final TextView tvSignInForgotPassword;

  @NonNull
  public final TextView tvSignInNavigateUp;

  @NonNull
  public final TextView tvSignInPrivacy;

  @NonNull
  public final TextView tvSubtittleLogin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Private; bind is the only caller, and it passes views it has already checked.
   */
  private FragmentSignInBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnLoginFb, @NonNull MaterialButton btnLoginGoogle,
      @NonNull MaterialButton btnLoginHuawei, @NonNull MaterialButton btnSendSignIn,
      @NonNull EditText etSignInPassword, @NonNull EditText etSignInUser,
      @NonNull LoginButton loginFb, @NonNull RelativeLayout rlContentPrincipalSignIn,
      @NonNull RelativeLayout rlContentVisibleSiginIn,
      @NonNull TextInputLayout tlySignInPassword, @NonNull TextView tvSignInForgotPassword,
      @NonNull TextView tvSignInNavigateUp, @NonNull TextView tvSignInPrivacy,
      @NonNull TextView tvSubtittleLogin, @NonNull TextView tvTitle,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.btnLoginFb = btnLoginFb;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnLoginHuawei = btnLoginHuawei;
    this.btnSendSignIn = btnSendSignIn;
    this.etSignInPassword = etSignInPassword;
    this.etSignInUser = etSignInUser;
    this.loginFb = loginFb;
    this.rlContentPrincipalSignIn = rlContentPrincipalSignIn;
    this.rlContentVisibleSiginIn = rlContentVisibleSiginIn;
    this.tlySignInPassword = tlySignInPassword;
    this.tvSignInForgotPassword = tvSignInForgotPassword;
    this.tvSignInNavigateUp = tvSignInNavigateUp;
    this.tvSignInPrivacy = tvSignInPrivacy;
    this.tvSubtittleLogin = tvSubtittleLogin;
    this.tvTitle = tvTitle;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A true attachToParent needs a non-null parent, because addView is
    // called on it next.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown while the
    // root already sits in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the code after the block can name the one that failed.
    int id;
    missingId: {
      // Most ids here come from com.fenvevo.sismos_v2.R, while rl_content_visible_sigin_in,
      // tlySignInPassword, tvSubtittleLogin and tvTitle come from R. Each must resolve to the id
      // used in fragment_sign_in.
      id = com.fenvevo.sismos_v2.R.id.btnLoginFb;
      MaterialButton btnLoginFb = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFb == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.btnLoginGoogle;
      MaterialButton btnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.btnLoginHuawei;
      MaterialButton btnLoginHuawei = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginHuawei == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.btnSendSignIn;
      MaterialButton btnSendSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSignIn == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.etSignInPassword;
      EditText etSignInPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSignInPassword == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.etSignInUser;
      EditText etSignInUser = ViewBindings.findChildViewById(rootView, id);
      if (etSignInUser == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.loginFb;
      LoginButton loginFb = ViewBindings.findChildViewById(rootView, id);
      if (loginFb == null) {
        break missingId;
      }

      // The cast comes after seven lookups and before the rest. If the root is not a
      // RelativeLayout, this throws ClassCastException instead of the missing-view
      // NullPointerException.
      RelativeLayout rlContentPrincipalSignIn = (RelativeLayout) rootView;

      id = R.id.rl_content_visible_sigin_in;
      RelativeLayout rlContentVisibleSiginIn = ViewBindings.findChildViewById(rootView, id);
      if (rlContentVisibleSiginIn == null) {
        break missingId;
      }

      id = R.id.tlySignInPassword;
      TextInputLayout tlySignInPassword = ViewBindings.findChildViewById(rootView, id);
      if (tlySignInPassword == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.tvSignInForgotPassword;
      TextView tvSignInForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInForgotPassword == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.tvSignInNavigateUp;
      TextView tvSignInNavigateUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInNavigateUp == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.tvSignInPrivacy;
      TextView tvSignInPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInPrivacy == null) {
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

      id = com.fenvevo.sismos_v2.R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Argument order mirrors the constructor. The root is passed both as rootView and as
      // rlContentPrincipalSignIn.
      return new FragmentSignInBinding((RelativeLayout) rootView, btnLoginFb, btnLoginGoogle,
          btnLoginHuawei, btnSendSignIn, etSignInPassword, etSignInUser, loginFb,
          rlContentPrincipalSignIn, rlContentVisibleSiginIn, tlySignInPassword,
          tvSignInForgotPassword, tvSignInNavigateUp, tvSignInPrivacy, tvSubtittleLogin, tvTitle,
          tvVersionName);
    }
    // If btnLoginHuawei and tvTitle were both absent, id would hold the btnLoginHuawei id, because
    // that lookup comes first and breaks out. So only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
