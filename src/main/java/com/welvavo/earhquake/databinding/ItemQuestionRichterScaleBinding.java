/*
 * Binds the item_question_richter_scale layout, holding only its ConstraintLayout root. Both
 * inflate methods end in bind, which rejects a null root and casts it; no child lookups occur, so
 * the layout's children are never checked.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvavo.earhquake.R;

/**
 * A view binding class of the layout {@code item_question_richter_scale.xml}.
 */
public final class ItemQuestionRichterScaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemQuestionRichterScaleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionRichterScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionRichterScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // attaching it; attachment, if requested, follows.
    View root = inflater.inflate(R.layout.item_question_richter_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionRichterScaleBinding bind(@NonNull View rootView) {
    // Since bind does no lookups, this explicit check is what turns a null root into a
    // NullPointerException with a message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemQuestionRichterScaleBinding((ConstraintLayout) rootView);
  }
}
