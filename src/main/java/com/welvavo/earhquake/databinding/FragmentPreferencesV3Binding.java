/*
 * Binds the version-three preferences screen, rooted at a ScrollView. It holds an earthquake alert
 * switch and a notifications switch, a scale chooser for each, and the permission manager view.
 * R.id.notificationsSwitch and R.id.permissionManagerView are also used by the slider layouts;
 * they stay unambiguous because every lookup searches only under the root given to bind. bind
 * builds the binding when all five views are found and otherwise throws, naming the first absent
 * id.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ui.componentsv3.PermissionManagerView;
import com.welvavo.earhquake.ui.componentsv3.ScaleChooserIndicator;
import com.welvavo.earhquake.ui.componentsv3.SwitchComponent;

/**
 * Binding for fragment_preferences_v3: the real-time alert and SSN switches, each with its scale
 * chooser, and the permissions view.
 */
public final class FragmentPreferencesV3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchComponent earthquakeAlertSwitch;

  @NonNull
  public final SwitchComponent notificationsSwitch;

  @NonNull
  public final PermissionManagerView permissionManagerView;

  @NonNull
  public final ScaleChooserIndicator scaleChooseIndicatorAlert;

  @NonNull
  public final ScaleChooserIndicator scaleChooseIndicatorSsn;

  private FragmentPreferencesV3Binding(@NonNull ScrollView rootView, @NonNull SwitchComponent
      earthquakeAlertSwitch, @NonNull SwitchComponent notificationsSwitch, @NonNull
      PermissionManagerView permissionManagerView, @NonNull ScaleChooserIndicator
      scaleChooseIndicatorAlert, @NonNull ScaleChooserIndicator scaleChooseIndicatorSsn) {
    this.rootView = rootView;
    this.earthquakeAlertSwitch = earthquakeAlertSwitch;
    this.notificationsSwitch = notificationsSwitch;
    this.permissionManagerView = permissionManagerView;
    this.scaleChooseIndicatorAlert = scaleChooseIndicatorAlert;
    this.scaleChooseIndicatorSsn = scaleChooseIndicatorSsn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferencesV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Meant for callers with no container. The result is not attached anywhere, and its root
    // carries no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferencesV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still applies the parent's layout params to the root, while
    // returning the root itself, which bind then casts to ScrollView.
    View root = inflater.inflate(R.layout.fragment_preferences_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferencesV3Binding bind(@NonNull View rootView) {
    // The id of the first view found missing names it in the error.
    int id;
    missingId: {
      // Checks run alphabetically by id. If earthquakeAlertSwitch is present but
      // notificationsSwitch and scaleChooseIndicatorSsn are both absent, the error names
      // notificationsSwitch.
      id = R.id.earthquakeAlertSwitch;
      SwitchComponent earthquakeAlertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (earthquakeAlertSwitch == null) {
        break missingId;
      }

      id = R.id.notificationsSwitch;
      SwitchComponent notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.permissionManagerView;
      PermissionManagerView permissionManagerView = ViewBindings.findChildViewById(rootView, id);
      if (permissionManagerView == null) {
        break missingId;
      }

      id = R.id.scaleChooseIndicatorAlert;
      ScaleChooserIndicator scaleChooseIndicatorAlert = ViewBindings.findChildViewById(rootView,
          id);
      if (scaleChooseIndicatorAlert == null) {
        break missingId;
      }

      id = R.id.scaleChooseIndicatorSsn;
      ScaleChooserIndicator scaleChooseIndicatorSsn = ViewBindings.findChildViewById(rootView, id);
      if (scaleChooseIndicatorSsn == null) {
        break missingId;
      }

      // Both SwitchComponents and both ScaleChooserIndicators share a type, so the argument order
      // must match the constructor's parameters exactly. A swap compiles and mislabels the fields.
      return new FragmentPreferencesV3Binding((ScrollView) rootView, earthquakeAlertSwitch,
          notificationsSwitch, permissionManagerView, scaleChooseIndicatorAlert,
          scaleChooseIndicatorSsn);
    }
    // Reached only through a break, so id holds the id tried last, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
