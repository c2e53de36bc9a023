/*
 * Binds the item_contact_added layout, exposing its LinearLayout root also as
 * lyContainerItemContact, along with seven children found by id. bind checks the ids in a fixed
 * order and throws a NullPointerException naming the first missing one. Otherwise it passes every
 * view to the private constructor, so no field of a built instance is null. inflate only creates
 * the view tree and defers to bind.
 */
package com.welvavo.sosmex.emergencysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.sosmex.emergencysdk.R;

public final class ItemContactAddedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackgroundContactDisplay;

  /**
   * Declared and looked up as a TextView. If the layout used another class under this id, the
   * assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final TextView ivCallContact;

  @NonNull
  public final ImageView ivContactDisplay;

  @NonNull
  public final LinearLayout lyContainerContactInfo;

  /**
   * Same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout lyContainerItemContact;

  @NonNull
  public final ConstraintLayout rlContainerIconContact;

  @NonNull
  public final TextView tvContactDisplayName;

  @NonNull
  public final TextView tvPhoneNumber;

  private ItemContactAddedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBackgroundContactDisplay, @NonNull TextView ivCallContact,
      @NonNull ImageView ivContactDisplay, @NonNull LinearLayout lyContainerContactInfo,
      @NonNull LinearLayout lyContainerItemContact,
      @NonNull ConstraintLayout rlContainerIconContact, @NonNull TextView tvContactDisplayName,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.ivBackgroundContactDisplay = ivBackgroundContactDisplay;
    this.ivCallContact = ivCallContact;
    this.ivContactDisplay = ivContactDisplay;
    this.lyContainerContactInfo = lyContainerContactInfo;
    this.lyContainerItemContact = lyContainerItemContact;
    this.rlContainerIconContact = rlContainerIconContact;
    this.tvContactDisplayName = tvContactDisplayName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent only supplies layout params and the view is not added. With
   * true, the view is added right away, and parent must then be non-null.
   */
  @NonNull
  public static ItemContactAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactAddedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivBackgroundContactDisplay;
      ImageView ivBackgroundContactDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundContactDisplay == null) {
        break missingId;
      }

      id = R.id.ivCallContact;
      TextView ivCallContact = ViewBindings.findChildViewById(rootView, id);
      if (ivCallContact == null) {
        break missingId;
      }

      id = R.id.ivContactDisplay;
      ImageView ivContactDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivContactDisplay == null) {
        break missingId;
      }

      id = R.id.lyContainerContactInfo;
      LinearLayout lyContainerContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyContainerContactInfo == null) {
        break missingId;
      }

      // Reusing the root means no lookup can fail for this field. The cast still throws
      // ClassCastException if the root is not a LinearLayout, before the remaining three ids are
      // checked.
      LinearLayout lyContainerItemContact = (LinearLayout) rootView;

      id = R.id.rlContainerIconContact;
      ConstraintLayout rlContainerIconContact = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerIconContact == null) {
        break missingId;
      }

      id = R.id.tvContactDisplayName;
      TextView tvContactDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDisplayName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The root is cast again for the private rootView, so rootView and lyContainerItemContact
      // are the same reference.
      return new ItemContactAddedBinding((LinearLayout) rootView, ivBackgroundContactDisplay,
          ivCallContact, ivContactDisplay, lyContainerContactInfo, lyContainerItemContact,
          rlContainerIconContact, tvContactDisplayName, tvPhoneNumber);
    }
    // This line is reached only by a break, so id holds the id that failed, for example
    // R.id.tvPhoneNumber when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
