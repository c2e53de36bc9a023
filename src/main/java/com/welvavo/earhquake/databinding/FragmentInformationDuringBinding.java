/*
 * Turns the fragment_information_during layout into an object with a ConstraintLayout root and
 * eight typed children: four ImageViews and four TextViews. The two inflate overloads differ only
 * in the parent they pass, and both end in bind. bind resolves the ids one after another. It
 * either returns a fully populated binding or throws, naming the first id it could not find.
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

public final class FragmentInformationDuringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconListenAlarm;

  @NonNull
  public final ImageView ivIconUnderObjects;

  @NonNull
  public final ImageView ivIlustrationStayAwayWindows;

  @NonNull
  public final ImageView ivIlustrationUnplugAppliances;

  @NonNull
  public final TextView tvIconUnderObjects;

  @NonNull
  public final TextView tvIlustrationListenAlarm;

  @NonNull
  public final TextView tvIlustrationStayAwayWindows;

  @NonNull
  public final TextView tvIlustrationUnplugAppliances;

  /**
   * Only stores references; bind does all the lookup and checking beforehand.
   */
  private FragmentInformationDuringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconListenAlarm, @NonNull ImageView ivIconUnderObjects,
      @NonNull ImageView ivIlustrationStayAwayWindows,
      @NonNull ImageView ivIlustrationUnplugAppliances, @NonNull TextView tvIconUnderObjects,
      @NonNull TextView tvIlustrationListenAlarm, @NonNull TextView tvIlustrationStayAwayWindows,
      @NonNull TextView tvIlustrationUnplugAppliances) {
    this.rootView = rootView;
    this.ivIconListenAlarm = ivIconListenAlarm;
    this.ivIconUnderObjects = ivIconUnderObjects;
    this.ivIlustrationStayAwayWindows = ivIlustrationStayAwayWindows;
    this.ivIlustrationUnplugAppliances = ivIlustrationUnplugAppliances;
    this.tvIconUnderObjects = tvIconUnderObjects;
    this.tvIlustrationListenAlarm = tvIlustrationListenAlarm;
    this.tvIlustrationStayAwayWindows = tvIlustrationStayAwayWindows;
    this.tvIlustrationUnplugAppliances = tvIlustrationUnplugAppliances;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationDuringBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits a caller that adds the root to a container later; layout attributes on the root have
    // no parent to resolve against here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationDuringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // parent, while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_information_during, parent, false);
    // Needs a non-null parent: with attachToParent true and parent null, addView throws
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationDuringBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup skip the constructor call in one step. id is set before
    // each lookup, so it always names the view being sought.
    missingId: {
      id = R.id.ivIconListenAlarm;
      ImageView ivIconListenAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivIconListenAlarm == null) {
        break missingId;
      }

      id = R.id.ivIconUnderObjects;
      ImageView ivIconUnderObjects = ViewBindings.findChildViewById(rootView, id);
      if (ivIconUnderObjects == null) {
        break missingId;
      }

      id = R.id.ivIlustrationStayAwayWindows;
      ImageView ivIlustrationStayAwayWindows = ViewBindings.findChildViewById(rootView, id);
      if (ivIlustrationStayAwayWindows == null) {
        break missingId;
      }

      id = R.id.ivIlustrationUnplugAppliances;
      ImageView ivIlustrationUnplugAppliances = ViewBindings.findChildViewById(rootView, id);
      if (ivIlustrationUnplugAppliances == null) {
        break missingId;
      }

      id = R.id.tvIconUnderObjects;
      TextView tvIconUnderObjects = ViewBindings.findChildViewById(rootView, id);
      if (tvIconUnderObjects == null) {
        break missingId;
      }

      id = R.id.tvIlustrationListenAlarm;
      TextView tvIlustrationListenAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvIlustrationListenAlarm == null) {
        break missingId;
      }

      id = R.id.tvIlustrationStayAwayWindows;
      TextView tvIlustrationStayAwayWindows = ViewBindings.findChildViewById(rootView, id);
      if (tvIlustrationStayAwayWindows == null) {
        break missingId;
      }

      id = R.id.tvIlustrationUnplugAppliances;
      TextView tvIlustrationUnplugAppliances = ViewBindings.findChildViewById(rootView, id);
      if (tvIlustrationUnplugAppliances == null) {
        break missingId;
      }

      // Reaching this return means all eight lookups succeeded. The cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentInformationDuringBinding((ConstraintLayout) rootView, ivIconListenAlarm,
          ivIconUnderObjects, ivIlustrationStayAwayWindows, ivIlustrationUnplugAppliances,
          tvIconUnderObjects, tvIlustrationListenAlarm, tvIlustrationStayAwayWindows,
          tvIlustrationUnplugAppliances);
    }
    // For example, if ivIlustrationUnplugAppliances is the first missing view, id equals
    // R.id.ivIlustrationUnplugAppliances, and getResourceName turns it into its full
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
