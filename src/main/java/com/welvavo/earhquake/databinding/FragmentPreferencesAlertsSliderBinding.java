/*
 * Binds the alerts step of the preferences slider, whose root is a ScrollView. It holds two switch
 * components, each with a scale chooser, plus a Next button. Every field is filled by bind, which
 * both inflate overloads call after inflating the layout detached. A binding exists only when all
 * five child views were found.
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
import com.welvavo.earhquake.ui.componentsv3.ScaleChooserIndicator;
import com.welvavo.earhquake.ui.componentsv3.SwitchComponent;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_preferences_alerts_slider: the real-time alert and SSN switches, each with
 * its scale chooser, and the Next button.
 */
public final class FragmentPreferencesAlertsSliderBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to it, and getRoot returns the same type so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchComponent alertSettingsSwitch;

  @NonNull
  public final MaterialButton btnNextAlerts;

  @NonNull
  public final SwitchComponent notificationsSwitch;

  @NonNull
  public final ScaleChooserIndicator scaleChooseIndicatorSsn;

  @NonNull
  public final ScaleChooserIndicator schooseIndicatorSettings;

  private FragmentPreferencesAlertsSliderBinding(@NonNull ScrollView rootView, @NonNull
      SwitchComponent alertSettingsSwitch, @NonNull MaterialButton btnNextAlerts, @NonNull
      SwitchComponent notificationsSwitch, @NonNull ScaleChooserIndicator scaleChooseIndicatorSsn,
      @NonNull ScaleChooserIndicator schooseIndicatorSettings) {
    this.rootView = rootView;
    this.alertSettingsSwitch = alertSettingsSwitch;
    this.btnNextAlerts = btnNextAlerts;
    this.notificationsSwitch = notificationsSwitch;
    this.scaleChooseIndicatorSsn = scaleChooseIndicatorSsn;
    this.schooseIndicatorSettings = schooseIndicatorSettings;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferencesAlertsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from the XML; the fragment container
    // supplies them when the view is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferencesAlertsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_preferences_alerts_slider, parent, false);
    // parent must be non-null whenever attachToParent is true. The one-argument overload passes
    // its null parent together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferencesAlertsSliderBinding bind(@NonNull View rootView) {
    // The id of the first view found missing names it in the error.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id, not layout order. With both btnNextAlerts and
      // schooseIndicatorSettings missing, the error names btnNextAlerts.
      id = R.id.alertSettingsSwitch;
      SwitchComponent alertSettingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertSettingsSwitch == null) {
        break missingId;
      }

      id = R.id.btnNextAlerts;
      MaterialButton btnNextAlerts = ViewBindings.findChildViewById(rootView, id);
      if (btnNextAlerts == null) {
        break missingId;
      }

      id = R.id.notificationsSwitch;
      SwitchComponent notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.scaleChooseIndicatorSsn;
      ScaleChooserIndicator scaleChooseIndicatorSsn = ViewBindings.findChildViewById(rootView, id);
      if (scaleChooseIndicatorSsn == null) {
        break missingId;
      }

      id = R.id.schooseIndicatorSettings;
      ScaleChooserIndicator schooseIndicatorSettings = ViewBindings.findChildViewById(rootView, id);
      if (schooseIndicatorSettings == null) {
        break missingId;
      }

      // Arguments are positional and two pairs share a type. Swapping the two SwitchComponents or
      // the two ScaleChooserIndicators here would still compile but bind each field to the other's
      // view.
      return new FragmentPreferencesAlertsSliderBinding((ScrollView) rootView, alertSettingsSwitch,
          btnNextAlerts, notificationsSwitch, scaleChooseIndicatorSsn, schooseIndicatorSettings);
    }
    // getResourceName gives the full name, ending in id/ and the missing entry, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
