/*
 * Binds the fragment_home_feed layout: a LinearLayout root with three required children. inflate
 * builds the tree and calls bind, which looks up each child by id in order and throws with the
 * first missing id's resource name. An instance exists only when all three are found.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ui.componentsv3.EmptyStateView;

public final class FragmentHomeFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyStateView emptyFeeds;

  @NonNull
  public final RecyclerView recyclerNotificacion;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshHome;

  /**
   * Only bind calls this, with every argument already checked for null.
   */
  private FragmentHomeFeedBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyStateView emptyFeeds, @NonNull RecyclerView recyclerNotificacion,
      @NonNull SwipeRefreshLayout swipeRefreshHome) {
    this.rootView = rootView;
    this.emptyFeeds = emptyFeeds;
    this.recyclerNotificacion = recyclerNotificacion;
    this.swipeRefreshHome = swipeRefreshHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the layout's own root is returned for bind; attaching, if
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out skips the return and leaves id at the failed lookup. For example, if
    // recyclerNotificacion is missing, id holds its id and the swipeRefreshHome lookup never runs.
    missingId: {
      id = com.fenvevo.sismos_v2.R.id.emptyFeeds;
      EmptyStateView emptyFeeds = ViewBindings.findChildViewById(rootView, id);
      if (emptyFeeds == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.recyclerNotificacion;
      RecyclerView recyclerNotificacion = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNotificacion == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.swipeRefreshHome;
      SwipeRefreshLayout swipeRefreshHome = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHome == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new FragmentHomeFeedBinding((LinearLayout) rootView, emptyFeeds,
          recyclerNotificacion, swipeRefreshHome);
    }
    // Converts the failed id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
