/*
 * Gives typed access to the permission_manager_layout views: a LinearLayout root with two
 * SwitchComponent children and a title TextView. The inflate overloads inflate the layout without
 * attaching it, optionally add it to parent, and then call bind. bind finds the three children by
 * id in declaration order and fails with the resource name of the first one missing.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ui.componentsv3.SwitchComponent;

public final class PermissionManagerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchComponent contactsSwitch;

  @NonNull
  public final SwitchComponent locationSwitch;

  @NonNull
  public final TextView tvTittlePermisionApp;

  private PermissionManagerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchComponent contactsSwitch, @NonNull SwitchComponent locationSwitch,
      @NonNull TextView tvTittlePermisionApp) {
    this.rootView = rootView;
    this.contactsSwitch = contactsSwitch;
    this.locationSwitch = locationSwitch;
    this.tvTittlePermisionApp = tvTittlePermisionApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // The separate addView then attaches the root only on request, and that call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.permission_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionManagerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.contactsSwitch;
      // The generic lookup is assigned to a SwitchComponent local. If a different view class sat
      // under this id, the assignment would fail with ClassCastException rather than yield null.
      SwitchComponent contactsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (contactsSwitch == null) {
        break missingId;
      }

      id = R.id.locationSwitch;
      SwitchComponent locationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      id = R.id.tvTittlePermisionApp;
      TextView tvTittlePermisionApp = ViewBindings.findChildViewById(rootView, id);
      if (tvTittlePermisionApp == null) {
        break missingId;
      }

      return new PermissionManagerLayoutBinding((LinearLayout) rootView, contactsSwitch,
          locationSwitch, tvTittlePermisionApp);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
