/*
 * Holds references to six text views in the item_question_richter_scale_second layout,
 * tvScaleLight, tvScaleStrong and tvScaleXtreme plus a matching description view for each, under a
 * ConstraintLayout root. Both inflate overloads create the layout, add it to the parent only when
 * attachToParent is true, and call bind. bind looks up the six IDs in a fixed order, each level
 * view before its description, and builds the holder only if every lookup succeeds. The first
 * missing ID ends the search and is reported by name in a NullPointerException.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;

public final class ItemQuestionRichterScaleSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The level views and their description views pair up by name: tvScaleLight with
   * tvScaleLightDescription, and likewise for Strong and Xtreme.
   */
  @NonNull
  public final TextView tvScaleLight;

  @NonNull
  public final TextView tvScaleLightDescription;

  @NonNull
  public final TextView tvScaleStrong;

  @NonNull
  public final TextView tvScaleStrongDescription;

  @NonNull
  public final TextView tvScaleXtreme;

  @NonNull
  public final TextView tvScaleXtremeDescription;

  private ItemQuestionRichterScaleSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvScaleLight, @NonNull TextView tvScaleLightDescription,
      @NonNull TextView tvScaleStrong, @NonNull TextView tvScaleStrongDescription,
      @NonNull TextView tvScaleXtreme, @NonNull TextView tvScaleXtremeDescription) {
    this.rootView = rootView;
    this.tvScaleLight = tvScaleLight;
    this.tvScaleLightDescription = tvScaleLightDescription;
    this.tvScaleStrong = tvScaleStrong;
    this.tvScaleStrongDescription = tvScaleStrongDescription;
    this.tvScaleXtreme = tvScaleXtreme;
    this.tvScaleXtremeDescription = tvScaleXtremeDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionRichterScaleSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionRichterScaleSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, inflation still works, but attachToParent true then throws at addView.
    View root = inflater.inflate(R.layout.item_question_richter_scale_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionRichterScaleSecondBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress; for example, if tvScaleStrong is absent,
    // the block exits after two successful lookups and the message names the tvScaleStrong
    // resource.
    missingId: {
      id = R.id.tvScaleLight;
      TextView tvScaleLight = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleLight == null) {
        break missingId;
      }

      id = R.id.tvScaleLightDescription;
      TextView tvScaleLightDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleLightDescription == null) {
        break missingId;
      }

      id = R.id.tvScaleStrong;
      TextView tvScaleStrong = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleStrong == null) {
        break missingId;
      }

      id = R.id.tvScaleStrongDescription;
      TextView tvScaleStrongDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleStrongDescription == null) {
        break missingId;
      }

      id = R.id.tvScaleXtreme;
      TextView tvScaleXtreme = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleXtreme == null) {
        break missingId;
      }

      id = R.id.tvScaleXtremeDescription;
      TextView tvScaleXtremeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleXtremeDescription == null) {
        break missingId;
      }

      return new ItemQuestionRichterScaleSecondBinding((ConstraintLayout) rootView, tvScaleLight,
          tvScaleLightDescription, tvScaleStrong, tvScaleStrongDescription, tvScaleXtreme,
          tvScaleXtremeDescription);
    }
    // getResourceName resolves the numeric ID into its full resource name for the message; this
    // runs only after a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
