/*
 * Holds references to three MaterialButtons in the item_question_alarm_phone_second layout,
 * btnPlayAudioHigh, btnPlayAudioLight and btnPlayAudioModerate, under a LinearLayout root. Both
 * inflate overloads create the layout and pass it to bind, which looks up the buttons in that
 * order. If every button is found it returns the holder; otherwise it throws a
 * NullPointerException naming the first missing ID, so a layout lacking both the light and
 * moderate buttons reports only btnPlayAudioLight.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.google.android.material.button.MaterialButton;

public final class ItemQuestionAlarmPhoneSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnPlayAudioHigh;

  @NonNull
  public final MaterialButton btnPlayAudioLight;

  @NonNull
  public final MaterialButton btnPlayAudioModerate;

  private ItemQuestionAlarmPhoneSecondBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnPlayAudioHigh, @NonNull MaterialButton btnPlayAudioLight,
      @NonNull MaterialButton btnPlayAudioModerate) {
    this.rootView = rootView;
    this.btnPlayAudioHigh = btnPlayAudioHigh;
    this.btnPlayAudioLight = btnPlayAudioLight;
    this.btnPlayAudioModerate = btnPlayAudioModerate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionAlarmPhoneSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionAlarmPhoneSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root with the parent's layout
    // params; attaching is a separate step below.
    View root = inflater.inflate(R.layout.item_question_alarm_phone_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionAlarmPhoneSecondBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the code after the block reports the ID of
    // whichever button was absent.
    missingId: {
      id = R.id.btnPlayAudioHigh;
      MaterialButton btnPlayAudioHigh = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAudioHigh == null) {
        break missingId;
      }

      id = R.id.btnPlayAudioLight;
      MaterialButton btnPlayAudioLight = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAudioLight == null) {
        break missingId;
      }

      id = R.id.btnPlayAudioModerate;
      MaterialButton btnPlayAudioModerate = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAudioModerate == null) {
        break missingId;
      }

      // All three buttons are non-null here; the root cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ItemQuestionAlarmPhoneSecondBinding((LinearLayout) rootView, btnPlayAudioHigh,
          btnPlayAudioLight, btnPlayAudioModerate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
