/*
 * Inflates or wraps the item_skeleton_alert layout and holds direct references to its required
 * views. Both inflate methods build the view tree and hand its root to bind. bind looks up each
 * child by id, casts the root to CardView and builds a holder whose fields never change
 * afterwards. If a required child is absent, bind throws a NullPointerException naming that
 * child's resource id, so the layout and this class must keep the same ids.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;

public final class ItemSkeletonAlertBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final FrameLayout cardRelative;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final View imageCircle;

    @NonNull
    public final View tvAlertaItem;

    private ItemSkeletonAlertBinding(@NonNull CardView rootView, @NonNull FrameLayout cardRelative,
            @NonNull CardView cardView, @NonNull View imageCircle, @NonNull View tvAlertaItem) {
        this.rootView = rootView;
        this.cardRelative = cardRelative;
        this.cardView = cardView;
        this.imageCircle = imageCircle;
        this.tvAlertaItem = tvAlertaItem;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkeletonAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root's XML layout params are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the returned view is the layout root rather than the
        // parent, which is what bind needs. Attaching is done afterwards by addView, and that step
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_skeleton_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkeletonAlertBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        missingId: {
            id = R.id.cardRelative;
            FrameLayout cardRelative = ViewBindings.findChildViewById(rootView, id);
            if (cardRelative == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout root is not a CardView. It runs
            // after the cardRelative lookup, so a missing cardRelative is reported before a wrong
            // root type.
            CardView cardView = (CardView) rootView;

            id = R.id.imageCircle;
            View imageCircle = ViewBindings.findChildViewById(rootView, id);
            if (imageCircle == null) {
                break missingId;
            }

            id = R.id.tvAlertaItem;
            View tvAlertaItem = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertaItem == null) {
                break missingId;
            }

            return new ItemSkeletonAlertBinding((CardView) rootView, cardRelative, cardView,
                    imageCircle, tvAlertaItem);
        }
        // id still holds the value assigned just before the failed lookup. For example, if
        // cardRelative is found but imageCircle is absent, id is R.id.imageCircle and the message
        // ends with that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
