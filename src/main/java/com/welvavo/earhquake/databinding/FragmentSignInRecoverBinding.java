/*
 * Binds the fragment_sign_in_recover layout to typed view references. inflate loads the layout and
 * hands its root to bind, which looks up a button, an email field and a text view by id and keeps
 * them in final fields. A caller can either inflate through this class or pass an already inflated
 * root to bind. Either way, a missing view stops binding with an exception naming its id.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;

public final class FragmentSignInRecoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendForgotPassword;

  @NonNull
  public final EditText etEmailForgotPassword;

  @NonNull
  public final TextView tvSubtittleLogin;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private FragmentSignInRecoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSendForgotPassword, @NonNull EditText etEmailForgotPassword,
      @NonNull TextView tvSubtittleLogin) {
    this.rootView = rootView;
    this.btnSendForgotPassword = btnSendForgotPassword;
    this.etEmailForgotPassword = etEmailForgotPassword;
    this.tvSubtittleLogin = tvSubtittleLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left false here and done below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_sign_in_recover, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInRecoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed check breaks out of this labelled block while id still holds the id of the view
    // just searched. The checks run in the order written, so a layout missing several views
    // reports only the earliest.
    missingId: {
      id = com.fenvevo.sismos_v2.R.id.btnSendForgotPassword;
      Button btnSendForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSendForgotPassword == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.etEmailForgotPassword;
      EditText etEmailForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (etEmailForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvSubtittleLogin;
      TextView tvSubtittleLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtittleLogin == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException instead of the missing-view error.
      return new FragmentSignInRecoverBinding((ConstraintLayout) rootView, btnSendForgotPassword,
          etEmailForgotPassword, tvSubtittleLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
