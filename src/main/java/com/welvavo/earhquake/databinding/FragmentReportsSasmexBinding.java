/*
 * Binds the fragment_reports_sasmex layout, which has a RelativeLayout root, to an empty-state
 * view, a RecyclerView and two text views. Inflation and binding follow one path. inflate creates
 * the root, optionally adds it to a parent, then calls bind. bind checks the four children in
 * order and throws with the name of the first absent one.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ui.componentsv3.EmptyStateView;

public final class FragmentReportsSasmexBinding implements ViewBinding {
  /**
   * Typed root returned by getRoot; the binding keeps only a reference to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyStateView emptyFeeds;

  @NonNull
  public final RecyclerView rvAlert;

  @NonNull
  public final TextView tvLatestReports;

  @NonNull
  public final TextView tvNotFoundFuction;

  private FragmentReportsSasmexBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyStateView emptyFeeds, @NonNull RecyclerView rvAlert,
      @NonNull TextView tvLatestReports, @NonNull TextView tvNotFoundFuction) {
    this.rootView = rootView;
    this.emptyFeeds = emptyFeeds;
    this.rvAlert = rvAlert;
    this.tvLatestReports = tvLatestReports;
    this.tvNotFoundFuction = tvNotFoundFuction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsSasmexBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsSasmexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation, so a true value requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reports_sasmex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsSasmexBinding bind(@NonNull View rootView) {
    // Records the current lookup's id for the error message after the block.
    int id;
    missingId: {
      // emptyFeeds and rv_alert use ids from com.fenvevo.sismos_v2.R, the two labels ids from R. A
      // mismatch with the layout shows up as a missing view, not a compile error.
      id = com.fenvevo.sismos_v2.R.id.emptyFeeds;
      EmptyStateView emptyFeeds = ViewBindings.findChildViewById(rootView, id);
      if (emptyFeeds == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.rv_alert;
      RecyclerView rvAlert = ViewBindings.findChildViewById(rootView, id);
      if (rvAlert == null) {
        break missingId;
      }

      id = R.id.tv_latest_reports;
      TextView tvLatestReports = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestReports == null) {
        break missingId;
      }

      id = R.id.tv_not_found_fuction;
      TextView tvNotFoundFuction = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFoundFuction == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. The root cast assumes a
      // RelativeLayout.
      return new FragmentReportsSasmexBinding((RelativeLayout) rootView, emptyFeeds, rvAlert,
          tvLatestReports, tvNotFoundFuction);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
