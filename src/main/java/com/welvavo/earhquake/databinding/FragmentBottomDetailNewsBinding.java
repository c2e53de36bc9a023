/*
 * Gives typed access to the progress bar, the plain View and the WebView of the
 * fragment_bottom_detail_news layout under a ConstraintLayout root. inflate only creates the tree,
 * and bind finds each child in order. bind returns a binding whose fields are all non-null, or
 * throws for the first missing ID.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;

public final class FragmentBottomDetailNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressWebview;

  @NonNull
  public final View view2;

  /**
   * The WebView is found like any other child; loading content into it and tracking progress with
   * progressWebview are left to whoever holds the binding.
   */
  @NonNull
  public final WebView webViewNews;

  private FragmentBottomDetailNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressWebview, @NonNull View view2, @NonNull WebView webViewNews) {
    this.rootView = rootView;
    this.progressWebview = progressWebview;
    this.view2 = view2;
    this.webViewNews = webViewNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomDetailNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomDetailNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the ConstraintLayout root that bind
    // casts.
    View root = inflater.inflate(R.layout.fragment_bottom_detail_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomDetailNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.fenvevo.sismos_v2.R.id.progressWebview;
      ProgressBar progressWebview = ViewBindings.findChildViewById(rootView, id);
      if (progressWebview == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = com.fenvevo.sismos_v2.R.id.webViewNews;
      WebView webViewNews = ViewBindings.findChildViewById(rootView, id);
      if (webViewNews == null) {
        break missingId;
      }

      // The returned instance holds these exact view objects and keeps no other state.
      return new FragmentBottomDetailNewsBinding((ConstraintLayout) rootView, progressWebview,
          view2, webViewNews);
    }
    // Only a break reaches here; id names whichever of the three lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
