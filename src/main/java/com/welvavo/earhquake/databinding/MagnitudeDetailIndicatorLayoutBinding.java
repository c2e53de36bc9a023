/*
 * Inflates or wraps the magnitude_detail_indicator_layout layout, whose RelativeLayout root must
 * contain a TextView with id tvMagnitud, and returns a holder for the two views.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;

public final class MagnitudeDetailIndicatorLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvMagnitud;

    private MagnitudeDetailIndicatorLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvMagnitud) {
        this.rootView = rootView;
        this.tvMagnitud = tvMagnitud;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MagnitudeDetailIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MagnitudeDetailIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is returned unattached, and addView attaches it afterwards only when asked; a
        // null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.magnitude_detail_indicator_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MagnitudeDetailIndicatorLayoutBinding bind(@NonNull View rootView) {
        // The labelled block is left early on a missing view with id still set to its resource id,
        // and the code after the block turns that into the exception.
        int id;
        missingId: {
            id = R.id.tvMagnitud;
            TextView tvMagnitud = ViewBindings.findChildViewById(rootView, id);
            if (tvMagnitud == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new MagnitudeDetailIndicatorLayoutBinding((RelativeLayout) rootView, tvMagnitud);
        }
        // With only one lookup, reaching here always means tvMagnitud was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
