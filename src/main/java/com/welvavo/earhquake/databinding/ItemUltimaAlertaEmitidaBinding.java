/*
 * Inflates or wraps the item_ultima_alerta_emitida layout, whose CardView root contains a button,
 * a loader image, two plain views and two text views. Both inflate variants produce the tree and
 * pass its root to bind. bind looks up the six children by id in a fixed sequence; the first one
 * missing aborts with a NullPointerException naming its id. If all are present, bind builds the
 * holder with the root cast to CardView.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.utils.widgets.loaderView.WidgetLoaderImageView;

public final class ItemUltimaAlertaEmitidaBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton btnVerDetalles;

    /**
     * Uses the app's own WidgetLoaderImageView type, so the layout must declare that class (or a
     * subclass) for this id.
     */
    @NonNull
    public final WidgetLoaderImageView imgMapa;

    /**
     * layoutDivisor and rl2 are typed as plain View, so any widget class under these ids is
     * accepted.
     */
    @NonNull
    public final View layoutDivisor;

    @NonNull
    public final View rl2;

    @NonNull
    public final TextView tvDescripcion;

    @NonNull
    public final TextView tvTituloAlerta;

    private ItemUltimaAlertaEmitidaBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton btnVerDetalles, @NonNull WidgetLoaderImageView imgMapa,
            @NonNull View layoutDivisor, @NonNull View rl2, @NonNull TextView tvDescripcion,
            @NonNull TextView tvTituloAlerta) {
        this.rootView = rootView;
        this.btnVerDetalles = btnVerDetalles;
        this.imgMapa = imgMapa;
        this.layoutDivisor = layoutDivisor;
        this.rl2 = rl2;
        this.tvDescripcion = tvDescripcion;
        this.tvTituloAlerta = tvTituloAlerta;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUltimaAlertaEmitidaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUltimaAlertaEmitidaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the inflater returns the layout root. Attaching afterwards
        // through addView requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_ultima_alerta_emitida, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUltimaAlertaEmitidaBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        missingId: {
            id = R.id.btnVerDetalles;
            // Each lookup first stores its id in id and then checks for null. The label break
            // leaves the last tried id for the error message.
            AppCompatButton btnVerDetalles = ViewBindings.findChildViewById(rootView, id);
            if (btnVerDetalles == null) {
                break missingId;
            }

            id = R.id.imgMapa;
            // Assigning the generic result to WidgetLoaderImageView casts it, so a different view
            // class under imgMapa throws ClassCastException.
            WidgetLoaderImageView imgMapa = ViewBindings.findChildViewById(rootView, id);
            if (imgMapa == null) {
                break missingId;
            }

            id = R.id.layoutDivisor;
            View layoutDivisor = ViewBindings.findChildViewById(rootView, id);
            if (layoutDivisor == null) {
                break missingId;
            }

            id = R.id.rl2;
            View rl2 = ViewBindings.findChildViewById(rootView, id);
            if (rl2 == null) {
                break missingId;
            }

            id = R.id.tvDescripcion;
            TextView tvDescripcion = ViewBindings.findChildViewById(rootView, id);
            if (tvDescripcion == null) {
                break missingId;
            }

            id = R.id.tvTituloAlerta;
            TextView tvTituloAlerta = ViewBindings.findChildViewById(rootView, id);
            if (tvTituloAlerta == null) {
                break missingId;
            }

            // Runs only when none of the six lookups returned null; the root cast throws
            // ClassCastException if the layout root is not a CardView.
            return new ItemUltimaAlertaEmitidaBinding((CardView) rootView, btnVerDetalles, imgMapa,
                    layoutDivisor, rl2, tvDescripcion, tvTituloAlerta);
        }
        // Example: with btnVerDetalles, imgMapa and layoutDivisor found and rl2 missing, id is
        // R.id.rl2, and the later tvDescripcion and tvTituloAlerta lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
