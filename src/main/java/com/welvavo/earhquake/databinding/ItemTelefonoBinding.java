/*
 * Inflates or wraps the item_telefono layout: an icon button and two text views inside a
 * MaterialCardView root. inflate creates the tree, optionally adds it to a parent, then calls
 * bind. bind resolves the three children by id in order and fails on the first absent one with a
 * NullPointerException carrying that id's resource name. Otherwise it returns a holder with final
 * references to the views.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemTelefonoBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageButton ivIconPhone;

    @NonNull
    public final TextView tvNameEmergency;

    @NonNull
    public final TextView tvPhone;

    private ItemTelefonoBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageButton ivIconPhone, @NonNull TextView tvNameEmergency,
            @NonNull TextView tvPhone) {
        this.rootView = rootView;
        this.ivIconPhone = ivIconPhone;
        this.tvNameEmergency = tvNameEmergency;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTelefonoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTelefonoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the layout root itself. The
        // separate addView call then performs any attach the caller asked for.
        View root = inflater.inflate(R.layout.item_telefono, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTelefonoBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        missingId: {
            id = R.id.ivIconPhone;
            // findChildViewById is generic, and assigning its result to ImageButton casts it. A
            // view with this id but of another class throws ClassCastException here, not the
            // missing-view exception.
            ImageButton ivIconPhone = ViewBindings.findChildViewById(rootView, id);
            if (ivIconPhone == null) {
                break missingId;
            }

            id = R.id.tvNameEmergency;
            TextView tvNameEmergency = ViewBindings.findChildViewById(rootView, id);
            if (tvNameEmergency == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            return new ItemTelefonoBinding((MaterialCardView) rootView, ivIconPhone, tvNameEmergency,
                    tvPhone);
        }
        // Example: if ivIconPhone is found but tvNameEmergency is not, id is R.id.tvNameEmergency
        // when control leaves the block, and tvPhone is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
