/*
 * Inflates or wraps the item_skeleton_earthquake layout and keeps its four required child views
 * next to the MaterialCardView root. The inflate overloads create the tree and delegate to bind.
 * bind checks each child in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names its id. When every child is found, bind casts the root and
 * stores all views in final fields.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemSkeletonEarthquakeBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final View imageSsn;

    @NonNull
    public final View imgMagnitud;

    @NonNull
    public final LinearLayout lyEarthquake;

    @NonNull
    public final LinearLayout lyView;

    private ItemSkeletonEarthquakeBinding(@NonNull MaterialCardView rootView,
            @NonNull View imageSsn, @NonNull View imgMagnitud, @NonNull LinearLayout lyEarthquake,
            @NonNull LinearLayout lyView) {
        this.rootView = rootView;
        this.imageSsn = imageSsn;
        this.imgMagnitud = imgMagnitud;
        this.lyEarthquake = lyEarthquake;
        this.lyView = lyView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkeletonEarthquakeBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach; the caller must add getRoot()
        // to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonEarthquakeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only to build layout params; attaching is left to the
        // explicit addView, which needs parent to be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_skeleton_earthquake, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkeletonEarthquakeBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        missingId: {
            id = R.id.imageSsn;
            // The search covers the views beneath rootView. The order of these lookups decides
            // which id is reported when several are missing: with both imgMagnitud and lyView
            // absent, only imgMagnitud is named.
            View imageSsn = ViewBindings.findChildViewById(rootView, id);
            if (imageSsn == null) {
                break missingId;
            }

            id = R.id.imgMagnitud;
            View imgMagnitud = ViewBindings.findChildViewById(rootView, id);
            if (imgMagnitud == null) {
                break missingId;
            }

            id = R.id.lyEarthquake;
            LinearLayout lyEarthquake = ViewBindings.findChildViewById(rootView, id);
            if (lyEarthquake == null) {
                break missingId;
            }

            id = R.id.lyView;
            LinearLayout lyView = ViewBindings.findChildViewById(rootView, id);
            if (lyView == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed. A root that is not a
            // MaterialCardView therefore throws ClassCastException, not the missing-view
            // exception.
            return new ItemSkeletonEarthquakeBinding((MaterialCardView) rootView, imageSsn,
                    imgMagnitud, lyEarthquake, lyView);
        }
        // getResourceName turns the integer id into its full "package:type/entry" name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
