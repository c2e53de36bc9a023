/*
 * Keeps direct references to the views of the item_linked_device layout so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root to bind directly. bind looks
 * up an icon image view and two text views by ID under the root and builds the holder only when
 * all three are found; otherwise it throws naming the first missing ID. The root must be a
 * ConstraintLayout, since bind casts it.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;

public final class ItemLinkedDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconLinkedDevice;

  @NonNull
  public final TextView tvItemNamePhoneLinked;

  @NonNull
  public final TextView tvItemSignUp;

  private ItemLinkedDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconLinkedDevice, @NonNull TextView tvItemNamePhoneLinked,
      @NonNull TextView tvItemSignUp) {
    this.rootView = rootView;
    this.ivIconLinkedDevice = ivIconLinkedDevice;
    this.tvItemNamePhoneLinked = tvItemNamePhoneLinked;
    this.tvItemSignUp = tvItemSignUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then adds the
    // view by hand when asked; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_linked_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkedDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the ID that was not found; for example, if tvItemNamePhoneLinked is absent, id equals
    // R.id.tvItemNamePhoneLinked and ivIconLinkedDevice has already been found.
    missingId: {
      id = R.id.ivIconLinkedDevice;
      ImageView ivIconLinkedDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLinkedDevice == null) {
        break missingId;
      }

      id = R.id.tvItemNamePhoneLinked;
      TextView tvItemNamePhoneLinked = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNamePhoneLinked == null) {
        break missingId;
      }

      id = R.id.tvItemSignUp;
      TextView tvItemSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSignUp == null) {
        break missingId;
      }

      return new ItemLinkedDeviceBinding((ConstraintLayout) rootView, ivIconLinkedDevice,
          tvItemNamePhoneLinked, tvItemSignUp);
    }
    // Turns the numeric ID into its resource name for the message; reached only by a break from
    // the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
