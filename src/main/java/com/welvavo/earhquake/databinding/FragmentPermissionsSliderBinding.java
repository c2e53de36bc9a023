/*
 * Gives the permissions slider typed access to its Next button and its permission manager view.
 * Both inflate overloads end in bind, which is also the entry point for a view inflated elsewhere.
 * bind either returns a binding holding both views or throws, so holders never need to null-check
 * these fields.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ui.componentsv3.PermissionManagerView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_permissions_slider: the permission switches and the Next button.
 */
public final class FragmentPermissionsSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final PermissionManagerView permissionManagerView;

  private FragmentPermissionsSliderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton
      btnNext, @NonNull PermissionManagerView permissionManagerView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.permissionManagerView = permissionManagerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to anything, and its root carries no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching happens
    // afterwards, so root is this layout's own root view and not the parent.
    View root = inflater.inflate(R.layout.fragment_permissions_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionsSliderBinding bind(@NonNull View rootView) {
    // The id of the first view found missing names it in the error.
    int id;
    missingId: {
      // btnNext is looked up first, so when both views are missing the error names btnNext.
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.permissionManagerView;
      PermissionManagerView permissionManagerView = ViewBindings.findChildViewById(rootView, id);
      if (permissionManagerView == null) {
        break missingId;
      }

      return new FragmentPermissionsSliderBinding((LinearLayout) rootView, btnNext,
          permissionManagerView);
    }
    // The message uses the full resource name, ending in id/btnNext or id/permissionManagerView,
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
