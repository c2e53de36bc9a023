/*
 * Binds the edit-profile layout to two buttons, two text inputs, a FullAvatar view and two labels,
 * all under a LinearLayout root. inflate or a direct call to bind produces the holder. bind checks
 * the views in field order and throws with the resource name of the first id it cannot find. One
 * field, scNavigationContainerNested, is the root itself rather than a child, so it needs no
 * lookup and can never be the reported missing view.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ui.componentsv3.FullAvatar;
import com.google.android.material.button.MaterialButton;

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelEditProfile;

  @NonNull
  public final MaterialButton btnSaveEditProfile;

  @NonNull
  public final EditText etMailEditProfile;

  @NonNull
  public final EditText etUserNameEditProfile;

  @NonNull
  public final FullAvatar ivUserProfile;

  /**
   * Refers to the same object as the private rootView field; both name the layout's outermost
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout scNavigationContainerNested;

  @NonNull
  public final TextView tvEditProfilePicture;

  @NonNull
  public final TextView tvTitle;

  private FragmentEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelEditProfile, @NonNull MaterialButton btnSaveEditProfile,
      @NonNull EditText etMailEditProfile, @NonNull EditText etUserNameEditProfile,
      @NonNull FullAvatar ivUserProfile, @NonNull LinearLayout scNavigationContainerNested,
      @NonNull TextView tvEditProfilePicture, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancelEditProfile = btnCancelEditProfile;
    this.btnSaveEditProfile = btnSaveEditProfile;
    this.etMailEditProfile = etMailEditProfile;
    this.etUserNameEditProfile = etUserNameEditProfile;
    this.ivUserProfile = ivUserProfile;
    this.scNavigationContainerNested = scNavigationContainerNested;
    this.tvEditProfilePicture = tvEditProfilePicture;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflating, so the view handed to bind is always the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup that returns null breaks out with id naming that view. Only a run in which every
    // lookup succeeds reaches the return.
    missingId: {
      id = R.id.btnCancelEditProfile;
      MaterialButton btnCancelEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelEditProfile == null) {
        break missingId;
      }

      id = R.id.btnSaveEditProfile;
      MaterialButton btnSaveEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveEditProfile == null) {
        break missingId;
      }

      id = R.id.etMailEditProfile;
      EditText etMailEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (etMailEditProfile == null) {
        break missingId;
      }

      id = R.id.etUserNameEditProfile;
      EditText etUserNameEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (etUserNameEditProfile == null) {
        break missingId;
      }

      id = R.id.ivUserProfile;
      FullAvatar ivUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfile == null) {
        break missingId;
      }

      // No lookup is needed because the root already is this container. The cast runs before the
      // last two lookups, so a root of the wrong type throws ClassCastException even when
      // tvEditProfilePicture or tvTitle is also missing.
      LinearLayout scNavigationContainerNested = (LinearLayout) rootView;

      id = R.id.tvEditProfilePicture;
      TextView tvEditProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfilePicture == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentEditProfileBinding((LinearLayout) rootView, btnCancelEditProfile,
          btnSaveEditProfile, etMailEditProfile, etUserNameEditProfile, ivUserProfile,
          scNavigationContainerNested, tvEditProfilePicture, tvTitle);
    }
    // Reached only by a break, with id holding the first view found absent, for example
    // btnCancelEditProfile if every view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
