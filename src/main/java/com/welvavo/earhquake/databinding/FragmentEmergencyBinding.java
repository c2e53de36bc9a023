/*
 * Binds the emergency layout, a LinearLayout holding a frame container and a title, to typed
 * fields. inflate builds the tree and calls bind. bind looks up the frame first and the title
 * second, so if both are absent, the error names the frame.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;

public final class FragmentEmergencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container that this class only finds; nothing is placed in it here.
   */
  @NonNull
  public final FrameLayout emergencyFrameLayout;

  @NonNull
  public final TextView tvTitle;

  private FragmentEmergencyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout emergencyFrameLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emergencyFrameLayout = emergencyFrameLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and addView attaches separately, so bind receives the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_emergency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmergencyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.emergencyFrameLayout;
      FrameLayout emergencyFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (emergencyFrameLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast then requires the root to be a
      // LinearLayout.
      return new FragmentEmergencyBinding((LinearLayout) rootView, emergencyFrameLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
