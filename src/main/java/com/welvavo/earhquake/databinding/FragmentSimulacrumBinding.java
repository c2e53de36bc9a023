/*
 * Gives typed access to the fragment_simulacrum layout, rooted at a ScrollView. inflate loads the
 * layout, and bind resolves ten descendant views before building the instance: two
 * MaterialButtons, four RadioButtons with their RadioGroup, a TimePicker and two TextViews.
 * Binding is all-or-nothing. The first view not found raises a NullPointerException naming its id.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentSimulacrumBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnInitSimulacrumNow;

  @NonNull
  public final MaterialButton btnSaveSimulacrum;

  /**
   * The RadioButton fields follow name order, not numeric order, so rb10Min precedes rb1Min. The
   * constructor and bind keep that same sequence.
   */
  @NonNull
  public final RadioButton rb10Min;

  @NonNull
  public final RadioButton rb1Min;

  @NonNull
  public final RadioButton rb30Min;

  @NonNull
  public final RadioButton rb5Min;

  @NonNull
  public final RadioGroup rgContainerMinutes;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView tvSubtittleLogin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and reached only from bind after all ten lookups succeed, so no field is ever left
   * null.
   */
  private FragmentSimulacrumBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnInitSimulacrumNow, @NonNull MaterialButton btnSaveSimulacrum,
      @NonNull RadioButton rb10Min, @NonNull RadioButton rb1Min, @NonNull RadioButton rb30Min,
      @NonNull RadioButton rb5Min, @NonNull RadioGroup rgContainerMinutes,
      @NonNull TimePicker timePicker, @NonNull TextView tvSubtittleLogin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnInitSimulacrumNow = btnInitSimulacrumNow;
    this.btnSaveSimulacrum = btnSaveSimulacrum;
    this.rb10Min = rb10Min;
    this.rb1Min = rb1Min;
    this.rb30Min = rb30Min;
    this.rb5Min = rb5Min;
    this.rgContainerMinutes = rgContainerMinutes;
    this.timePicker = timePicker;
    this.tvSubtittleLogin = tvSubtittleLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimulacrumBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is inflated without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimulacrumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching happens below only on request, which keeps a
    // single path for both cases.
    View root = inflater.inflate(R.layout.fragment_simulacrum, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, because addView is called on it
      // unconditionally.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimulacrumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup assigns id before searching, so on a break id names the view that was missing.
    // For example, if rb5Min is absent, the three RadioButton checks before it pass, the break
    // skips rgContainerMinutes and everything after it, and the error names rb5Min.
    missingId: {
      id = R.id.btnInitSimulacrumNow;
      MaterialButton btnInitSimulacrumNow = ViewBindings.findChildViewById(rootView, id);
      if (btnInitSimulacrumNow == null) {
        break missingId;
      }

      id = R.id.btnSaveSimulacrum;
      MaterialButton btnSaveSimulacrum = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSimulacrum == null) {
        break missingId;
      }

      id = R.id.rb10Min;
      RadioButton rb10Min = ViewBindings.findChildViewById(rootView, id);
      if (rb10Min == null) {
        break missingId;
      }

      id = R.id.rb1Min;
      RadioButton rb1Min = ViewBindings.findChildViewById(rootView, id);
      if (rb1Min == null) {
        break missingId;
      }

      id = R.id.rb30Min;
      RadioButton rb30Min = ViewBindings.findChildViewById(rootView, id);
      if (rb30Min == null) {
        break missingId;
      }

      id = R.id.rb5Min;
      RadioButton rb5Min = ViewBindings.findChildViewById(rootView, id);
      if (rb5Min == null) {
        break missingId;
      }

      id = R.id.rgContainerMinutes;
      RadioGroup rgContainerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (rgContainerMinutes == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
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

      // The root is cast, not searched, so a root other than a ScrollView throws
      // ClassCastException here. The argument order must match the constructor, where four
      // RadioButtons sit side by side and can be swapped without any compile error.
      return new FragmentSimulacrumBinding((ScrollView) rootView, btnInitSimulacrumNow,
          btnSaveSimulacrum, rb10Min, rb1Min, rb30Min, rb5Min, rgContainerMinutes, timePicker,
          tvSubtittleLogin, tvTitle);
    }
    // Runs only after a break; the id left from the failed lookup is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
