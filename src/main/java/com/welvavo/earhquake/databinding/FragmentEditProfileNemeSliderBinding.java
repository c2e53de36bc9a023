/*
 * Binds the user-name slider layout, a ConstraintLayout holding a next button, a user-name input,
 * an image and two labels, to typed fields. Both inflate overloads end in bind. bind finds the
 * five children in field order and constructs the holder once all exist; otherwise it throws with
 * the resource name of the first absent one.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentEditProfileNemeSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvEnterUserName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so holders are built only by bind after every view has been found.
   */
  private FragmentEditProfileNemeSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull EditText etUserName, @NonNull ImageView imageView,
      @NonNull TextView tvEnterUserName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etUserName = etUserName;
    this.imageView = imageView;
    this.tvEnterUserName = tvEnterUserName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileNemeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileNemeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root. addView then attaches it
    // only when asked, so bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_edit_profile_neme_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileNemeSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labelled block lets any failed lookup exit straight to the error with id still set. If
    // both btnNext and etUserName are missing, only btnNext is named.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvEnterUserName;
      TextView tvEnterUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterUserName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs after all five lookups, so a root that is not a ConstraintLayout causes a
      // ClassCastException rather than the missing-view error.
      return new FragmentEditProfileNemeSliderBinding((ConstraintLayout) rootView, btnNext,
          etUserName, imageView, tvEnterUserName, tvTitle);
    }
    // Converts the failing numeric id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
