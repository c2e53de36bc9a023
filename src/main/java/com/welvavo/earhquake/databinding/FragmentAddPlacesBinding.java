/*
 * Binds the fragment_add_places layout, whose root is a ScrollView, giving typed fields for two
 * buttons, two text input fields, a SwitchComponent and two text views. A caller either inflates
 * through inflate or wraps an existing root with bind. bind checks all seven child IDs in order
 * and either builds the binding from them or throws for the first one absent, so a returned
 * binding never holds a null field.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ui.componentsv3.SwitchComponent;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentAddPlacesBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView, the layout's top element.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etPlaceName;

  @NonNull
  public final TextInputEditText etSearchAddress;

  @NonNull
  public final SwitchComponent locationSwitch;

  @NonNull
  public final TextView tvDeleteLocation;

  @NonNull
  public final TextView tvTitle;

  private FragmentAddPlacesBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnSave, @NonNull TextInputEditText etPlaceName,
      @NonNull TextInputEditText etSearchAddress, @NonNull SwitchComponent locationSwitch,
      @NonNull TextView tvDeleteLocation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etPlaceName = etPlaceName;
    this.etSearchAddress = etSearchAddress;
    this.locationSwitch = locationSwitch;
    this.tvDeleteLocation = tvDeleteLocation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_places, parent, false);
    // The view is added to parent before bind checks its children, so a missing child throws after
    // the view is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPlacesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etPlaceName;
      TextInputEditText etPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (etPlaceName == null) {
        break missingId;
      }

      id = R.id.etSearchAddress;
      TextInputEditText etSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (etSearchAddress == null) {
        break missingId;
      }

      id = R.id.locationSwitch;
      // findChildViewById is generic, so its result is assigned straight to the SwitchComponent
      // type; a view of another class under this ID fails with ClassCastException at this
      // assignment.
      SwitchComponent locationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      id = R.id.tvDeleteLocation;
      TextView tvDeleteLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteLocation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point; the ScrollView cast throws
      // ClassCastException if the root is a different type.
      return new FragmentAddPlacesBinding((ScrollView) rootView, btnCancel, btnSave, etPlaceName,
          etSearchAddress, locationSwitch, tvDeleteLocation, tvTitle);
    }
    // id still holds the value set just before the failed lookup, e.g. R.id.etSearchAddress if the
    // first three views were found and that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
