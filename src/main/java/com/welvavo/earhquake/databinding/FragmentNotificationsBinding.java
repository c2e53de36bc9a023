/*
 * Wraps the notifications screen's views in typed fields. Both inflate overloads inflate the
 * layout detached and then call bind. bind looks up each required view by id in a fixed order and
 * builds the binding only when every lookup succeeds. A caller holding an already inflated view
 * calls bind directly, and getRoot hands the root back for the fragment to use as its view.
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
import com.skydoves.androidveil.VeilRecyclerFrameView;

/**
 * Holds the views of fragment_notifications: the veiled list and its empty state. Every field is
 * required, so bind throws instead of returning a binding with a null field.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyEarthquakesViewBinding emptyStateLayout;

  @NonNull
  public final VeilRecyclerFrameView recycleLatest;

  private FragmentNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyEarthquakesViewBinding emptyStateLayout,
      @NonNull VeilRecyclerFrameView recycleLatest) {
    this.rootView = rootView;
    this.emptyStateLayout = emptyStateLayout;
    this.recycleLatest = recycleLatest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its XML size attributes, so the
    // container it is added to later decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent, which is what
    // bind needs. Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id names the first missing view in lookup order.
    missingId: {
      id = R.id.emptyStateLayout;
      View emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }
      // The included layout's root goes to its own binding class, so emptyStateLayout exposes that
      // layout's views rather than a plain View.
      EmptyEarthquakesViewBinding binding_emptyStateLayout = EmptyEarthquakesViewBinding.bind(emptyStateLayout);

      id = R.id.recycleLatest;
      VeilRecyclerFrameView recycleLatest = ViewBindings.findChildViewById(rootView, id);
      if (recycleLatest == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, and only after both
      // lookups have succeeded.
      return new FragmentNotificationsBinding((LinearLayout) rootView, binding_emptyStateLayout,
          recycleLatest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
