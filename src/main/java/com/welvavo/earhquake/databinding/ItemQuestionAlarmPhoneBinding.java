/*
 * Binds the item_question_alarm_phone layout, whose ConstraintLayout root is the only view it
 * exposes. The inflate methods create the layout, optionally add it to a parent, and pass it to
 * bind, which rejects null and casts the root.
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
 * A view binding class of the layout {@code item_question_alarm_phone.xml}.
 */
public final class ItemQuestionAlarmPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemQuestionAlarmPhoneBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionAlarmPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionAlarmPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, because the parent is not checked
    // first.
    View root = inflater.inflate(R.layout.item_question_alarm_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionAlarmPhoneBinding bind(@NonNull View rootView) {
    // No child IDs are looked up, so this null check is the only guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemQuestionAlarmPhoneBinding((ConstraintLayout) rootView);
  }
}
