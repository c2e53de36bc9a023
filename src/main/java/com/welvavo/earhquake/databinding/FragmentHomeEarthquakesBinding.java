/*
 * Binds the fragment_home_earthquakes layout, whose root is a LinearLayout, and exposes its ten
 * required child views, several of them custom view types. inflate creates the tree and hands it
 * to bind. bind fetches each child by id in a fixed order, stops at the first one it cannot find,
 * and throws with that id's resource name. A binding is constructed only when all ten are found.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.ui.componentsv3.EmptyStateView;
import com.welvavo.earhquake.ui.componentsv3.FullAvatar;
import com.welvavo.earhquake.ui.componentsv3.GradientTextView;
import com.skydoves.androidveil.VeilLayout;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class FragmentHomeEarthquakesBinding implements ViewBinding {
  /**
   * The LinearLayout root passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyStateView emptyEarthquakes;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final FullAvatar ivUserProfile;

  @NonNull
  public final VeilRecyclerFrameView recycleLatest;

  @NonNull
  public final VeilLayout skeletonProfile;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshHome;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTittleLatestEarthquakes;

  @NonNull
  public final TextView tvTypeAccount;

  @NonNull
  public final GradientTextView tvWelcomeUser;

  /**
   * Private and called only from bind after every view has passed its null check.
   */
  private FragmentHomeEarthquakesBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyStateView emptyEarthquakes, @NonNull LinearLayout emptyStateLayout,
      @NonNull FullAvatar ivUserProfile, @NonNull VeilRecyclerFrameView recycleLatest,
      @NonNull VeilLayout skeletonProfile, @NonNull SwipeRefreshLayout swipeRefreshHome,
      @NonNull TextView tvAddress, @NonNull TextView tvTittleLatestEarthquakes,
      @NonNull TextView tvTypeAccount, @NonNull GradientTextView tvWelcomeUser) {
    this.rootView = rootView;
    this.emptyEarthquakes = emptyEarthquakes;
    this.emptyStateLayout = emptyStateLayout;
    this.ivUserProfile = ivUserProfile;
    this.recycleLatest = recycleLatest;
    this.skeletonProfile = skeletonProfile;
    this.swipeRefreshHome = swipeRefreshHome;
    this.tvAddress = tvAddress;
    this.tvTittleLatestEarthquakes = tvTittleLatestEarthquakes;
    this.tvTypeAccount = tvTypeAccount;
    this.tvWelcomeUser = tvWelcomeUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeEarthquakesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeEarthquakesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attachToRoot stays false so the
    // inflated root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.fragment_home_earthquakes, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeEarthquakesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null result breaks out of this labeled block with id left at the failed lookup. For
    // example, a missing swipeRefreshHome, the sixth lookup, leaves id at its value and skips the
    // four lookups after it.
    missingId: {
      id = R.id.emptyEarthquakes;
      // findChildViewById is generic, so if the id belongs to a view that is not an
      // EmptyStateView, the assignment throws ClassCastException instead of yielding null.
      EmptyStateView emptyEarthquakes = ViewBindings.findChildViewById(rootView, id);
      if (emptyEarthquakes == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.ivUserProfile;
      FullAvatar ivUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfile == null) {
        break missingId;
      }

      id = R.id.recycleLatest;
      VeilRecyclerFrameView recycleLatest = ViewBindings.findChildViewById(rootView, id);
      if (recycleLatest == null) {
        break missingId;
      }

      id = R.id.skeletonProfile;
      VeilLayout skeletonProfile = ViewBindings.findChildViewById(rootView, id);
      if (skeletonProfile == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.swipeRefreshHome;
      SwipeRefreshLayout swipeRefreshHome = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHome == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvTittleLatestEarthquakes;
      TextView tvTittleLatestEarthquakes = ViewBindings.findChildViewById(rootView, id);
      if (tvTittleLatestEarthquakes == null) {
        break missingId;
      }

      id = R.id.tvTypeAccount;
      TextView tvTypeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeAccount == null) {
        break missingId;
      }

      id = R.id.tvWelcomeUser;
      GradientTextView tvWelcomeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeUser == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a LinearLayout.
      return new FragmentHomeEarthquakesBinding((LinearLayout) rootView, emptyEarthquakes,
          emptyStateLayout, ivUserProfile, recycleLatest, skeletonProfile, swipeRefreshHome,
          tvAddress, tvTittleLatestEarthquakes, tvTypeAccount, tvWelcomeUser);
    }
    // Produces the readable resource name used in the message and throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
