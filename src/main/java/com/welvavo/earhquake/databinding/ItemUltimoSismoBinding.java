/*
 * Inflates or wraps the item_ultimo_sismo layout and keeps eleven required children of its
 * CardView root in final fields. The inflate methods create the tree and pass its root to bind.
 * bind looks up every child by integer id in a fixed order. Nine of those ids come from the
 * imported R and two from a second R class. The first child not found stops bind with a
 * NullPointerException that names the id being tried.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.utils.widgets.loaderView.WidgetLoaderImageView;

public final class ItemUltimoSismoBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton btnVerDetalles;

    @NonNull
    public final AppCompatButton btnVerTodos;

    @NonNull
    public final ImageView imageSsn;

    @NonNull
    public final ImageView imgMagnitud;

    @NonNull
    public final WidgetLoaderImageView imgMapa;

    @NonNull
    public final RelativeLayout layoutComentarios;

    @NonNull
    public final RelativeLayout relative1;

    @NonNull
    public final TextView tvFecha;

    @NonNull
    public final TextView tvKmtoMe;

    @NonNull
    public final TextView tvUbicacion;

    @NonNull
    public final TextView tvUltimoSismo;

    private ItemUltimoSismoBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton btnVerDetalles, @NonNull AppCompatButton btnVerTodos,
            @NonNull ImageView imageSsn, @NonNull ImageView imgMagnitud,
            @NonNull WidgetLoaderImageView imgMapa, @NonNull RelativeLayout layoutComentarios,
            @NonNull RelativeLayout relative1, @NonNull TextView tvFecha,
            @NonNull TextView tvKmtoMe, @NonNull TextView tvUbicacion,
            @NonNull TextView tvUltimoSismo) {
        this.rootView = rootView;
        this.btnVerDetalles = btnVerDetalles;
        this.btnVerTodos = btnVerTodos;
        this.imageSsn = imageSsn;
        this.imgMagnitud = imgMagnitud;
        this.imgMapa = imgMapa;
        this.layoutComentarios = layoutComentarios;
        this.relative1 = relative1;
        this.tvFecha = tvFecha;
        this.tvKmtoMe = tvKmtoMe;
        this.tvUbicacion = tvUbicacion;
        this.tvUltimoSismo = tvUltimoSismo;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUltimoSismoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUltimoSismoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so root is the layout root; attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.item_ultimo_sismo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUltimoSismoBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        missingId: {
            id = R.id.btnVerDetalles;
            // Each step writes the id it is about to search for into id first, so a break reports
            // exactly the lookup that failed.
            AppCompatButton btnVerDetalles = ViewBindings.findChildViewById(rootView, id);
            if (btnVerDetalles == null) {
                break missingId;
            }

            id = R.id.btnVerTodos;
            AppCompatButton btnVerTodos = ViewBindings.findChildViewById(rootView, id);
            if (btnVerTodos == null) {
                break missingId;
            }

            id = R.id.imageSsn;
            ImageView imageSsn = ViewBindings.findChildViewById(rootView, id);
            if (imageSsn == null) {
                break missingId;
            }

            id = R.id.imgMagnitud;
            ImageView imgMagnitud = ViewBindings.findChildViewById(rootView, id);
            if (imgMagnitud == null) {
                break missingId;
            }

            id = R.id.imgMapa;
            WidgetLoaderImageView imgMapa = ViewBindings.findChildViewById(rootView, id);
            if (imgMapa == null) {
                break missingId;
            }

            id = R.id.layoutComentarios;
            RelativeLayout layoutComentarios = ViewBindings.findChildViewById(rootView, id);
            if (layoutComentarios == null) {
                break missingId;
            }

            id = R.id.relative1;
            RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
            if (relative1 == null) {
                break missingId;
            }

            // This id and tvUbicacion's are read from the com.fenvevo.sismos_v2 R class rather than
            // com.welvavo.earhquake.R, so the search uses the value that class holds for the
            // name.
            id = com.fenvevo.sismos_v2.R.id.tvFecha;
            // If no child carries the integer taken from the other R class, bind stops here even
            // when a view named tvFecha exists under a different integer.
            TextView tvFecha = ViewBindings.findChildViewById(rootView, id);
            if (tvFecha == null) {
                break missingId;
            }

            id = R.id.tvKmtoMe;
            TextView tvKmtoMe = ViewBindings.findChildViewById(rootView, id);
            if (tvKmtoMe == null) {
                break missingId;
            }

            // As with tvFecha, the id comes from com.fenvevo.sismos_v2.R; changing which R is
            // imported does not affect these two lookups.
            id = com.fenvevo.sismos_v2.R.id.tvUbicacion;
            TextView tvUbicacion = ViewBindings.findChildViewById(rootView, id);
            if (tvUbicacion == null) {
                break missingId;
            }

            id = R.id.tvUltimoSismo;
            TextView tvUltimoSismo = ViewBindings.findChildViewById(rootView, id);
            if (tvUltimoSismo == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. Swapping two views of the same
            // type, such as the two buttons or the four text views, would compile and bind the
            // wrong widgets.
            return new ItemUltimoSismoBinding((CardView) rootView, btnVerDetalles, btnVerTodos,
                    imageSsn, imgMagnitud, imgMapa, layoutComentarios, relative1, tvFecha,
                    tvKmtoMe, tvUbicacion, tvUltimoSismo);
        }
        // getResourceName resolves the stored integer through rootView's resources, whichever R
        // class supplied it. An integer those resources do not know makes this call throw instead
        // of reaching the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
