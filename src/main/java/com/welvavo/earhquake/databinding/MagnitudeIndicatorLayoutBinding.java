/*
 * Inflates or wraps the magnitude_indicator_layout layout: a ConstraintLayout root with an
 * ImageView and a TextView that bind requires. inflate creates the tree and passes its root to
 * bind. bind looks up imageSsn and then tvMagnitud, stops at the first absent one and throws a
 * NullPointerException naming it. If both are found, bind returns a holder with the root cast to
 * ConstraintLayout.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;

public final class MagnitudeIndicatorLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageSsn;

    @NonNull
    public final TextView tvMagnitud;

    private MagnitudeIndicatorLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageSsn, @NonNull TextView tvMagnitud) {
        this.rootView = rootView;
        this.imageSsn = imageSsn;
        this.tvMagnitud = tvMagnitud;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MagnitudeIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the caller positions getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MagnitudeIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so root is the layout root for bind. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.magnitude_indicator_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MagnitudeIndicatorLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        missingId: {
            id = R.id.imageSsn;
            // The assignment casts the generic result, so a non-ImageView under imageSsn throws
            // ClassCastException instead of being reported as missing.
            ImageView imageSsn = ViewBindings.findChildViewById(rootView, id);
            if (imageSsn == null) {
                break missingId;
            }

            id = R.id.tvMagnitud;
            TextView tvMagnitud = ViewBindings.findChildViewById(rootView, id);
            if (tvMagnitud == null) {
                break missingId;
            }

            // The root is cast only after both children are found; a root of another class throws
            // ClassCastException here.
            return new MagnitudeIndicatorLayoutBinding((ConstraintLayout) rootView, imageSsn,
                    tvMagnitud);
        }
        // Example: if imageSsn is absent, id is R.id.imageSsn, tvMagnitud is never searched, and
        // the message names imageSsn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
