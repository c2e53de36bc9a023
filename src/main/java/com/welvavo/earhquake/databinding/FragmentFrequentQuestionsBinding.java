/*
 * Binds the frequent-questions layout, whose root is a NestedScrollView, to typed fields. These
 * are a LinearLayout, four ExpandableLayout sections from the expandablelayout library, and a
 * title. inflate creates the tree and calls bind, which resolves the six children in field order.
 * The holder is constructed only when every lookup succeeds. The first failure ends the search,
 * and its id names the exception. The scroll view root is kept private and returned by getRoot.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.skydoves.expandablelayout.ExpandableLayout;

public final class FragmentFrequentQuestionsBinding implements ViewBinding {
  /**
   * Held as NestedScrollView. The cast happens only after all six lookups succeed, so binding a
   * tree with another root type ends in ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout clickea;

  @NonNull
  public final ExpandableLayout eLyFAQAlarmPhone;

  @NonNull
  public final ExpandableLayout eLyFAQButtonSOS;

  @NonNull
  public final ExpandableLayout eLyFAQEarhtquakeInfo;

  @NonNull
  public final ExpandableLayout eLyFAQRitcherScale;

  @NonNull
  public final TextView tvTitleFAQ;

  private FragmentFrequentQuestionsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout clickea, @NonNull ExpandableLayout eLyFAQAlarmPhone,
      @NonNull ExpandableLayout eLyFAQButtonSOS, @NonNull ExpandableLayout eLyFAQEarhtquakeInfo,
      @NonNull ExpandableLayout eLyFAQRitcherScale, @NonNull TextView tvTitleFAQ) {
    this.rootView = rootView;
    this.clickea = clickea;
    this.eLyFAQAlarmPhone = eLyFAQAlarmPhone;
    this.eLyFAQButtonSOS = eLyFAQButtonSOS;
    this.eLyFAQEarhtquakeInfo = eLyFAQEarhtquakeInfo;
    this.eLyFAQRitcherScale = eLyFAQRitcherScale;
    this.tvTitleFAQ = tvTitleFAQ;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrequentQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrequentQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching through addView keeps the returned
    // view equal to the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_frequent_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrequentQuestionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each null lookup breaks out with id naming that view. For example, a layout lacking clickea
    // is reported as missing clickea before any of the expandable sections are checked.
    missingId: {
      id = R.id.clickea;
      LinearLayout clickea = ViewBindings.findChildViewById(rootView, id);
      if (clickea == null) {
        break missingId;
      }

      id = R.id.eLyFAQAlarmPhone;
      ExpandableLayout eLyFAQAlarmPhone = ViewBindings.findChildViewById(rootView, id);
      if (eLyFAQAlarmPhone == null) {
        break missingId;
      }

      id = R.id.eLyFAQButtonSOS;
      ExpandableLayout eLyFAQButtonSOS = ViewBindings.findChildViewById(rootView, id);
      if (eLyFAQButtonSOS == null) {
        break missingId;
      }

      id = R.id.eLyFAQEarhtquakeInfo;
      ExpandableLayout eLyFAQEarhtquakeInfo = ViewBindings.findChildViewById(rootView, id);
      if (eLyFAQEarhtquakeInfo == null) {
        break missingId;
      }

      id = R.id.eLyFAQRitcherScale;
      ExpandableLayout eLyFAQRitcherScale = ViewBindings.findChildViewById(rootView, id);
      if (eLyFAQRitcherScale == null) {
        break missingId;
      }

      id = R.id.tvTitleFAQ;
      TextView tvTitleFAQ = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFAQ == null) {
        break missingId;
      }

      return new FragmentFrequentQuestionsBinding((NestedScrollView) rootView, clickea,
          eLyFAQAlarmPhone, eLyFAQButtonSOS, eLyFAQEarhtquakeInfo, eLyFAQRitcherScale, tvTitleFAQ);
    }
    // Only a break reaches here, so id always holds the first missing view's id when it is
    // resolved to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
