/*
 * Inflates or wraps the item_ultima_noticia layout and exposes eight required children of its
 * CardView root: two buttons, three relative layouts, a loader image and two loader text views.
 * inflate builds the tree and always ends in bind. bind checks each id in declaration order and
 * throws a NullPointerException naming the first id it cannot find. When every lookup succeeds,
 * bind builds a holder of final references.
 */
package com.welvavo.earhquake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvavo.earhquake.R;
import com.welvavo.earhquake.utils.widgets.loaderView.WidgetLoaderImageView;
import com.welvavo.earhquake.utils.widgets.loaderView.WidgetLoaderTextView;

public final class ItemUltimaNoticiaBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton btnVerDetalles;

    @NonNull
    public final AppCompatButton btnVerTodos;

    @NonNull
    public final WidgetLoaderImageView imgNoticia;

    @NonNull
    public final RelativeLayout layoutComentarios;

    @NonNull
    public final RelativeLayout relative1;

    @NonNull
    public final RelativeLayout rl2;

    @NonNull
    public final WidgetLoaderTextView tvDescripcion;

    @NonNull
    public final WidgetLoaderTextView tvTitulo;

    private ItemUltimaNoticiaBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton btnVerDetalles, @NonNull AppCompatButton btnVerTodos,
            @NonNull WidgetLoaderImageView imgNoticia, @NonNull RelativeLayout layoutComentarios,
            @NonNull RelativeLayout relative1, @NonNull RelativeLayout rl2,
            @NonNull WidgetLoaderTextView tvDescripcion, @NonNull WidgetLoaderTextView tvTitulo) {
        this.rootView = rootView;
        this.btnVerDetalles = btnVerDetalles;
        this.btnVerTodos = btnVerTodos;
        this.imgNoticia = imgNoticia;
        this.layoutComentarios = layoutComentarios;
        this.relative1 = relative1;
        this.rl2 = rl2;
        this.tvDescripcion = tvDescripcion;
        this.tvTitulo = tvTitulo;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUltimaNoticiaBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUltimaNoticiaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so root is the layout root. A true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_ultima_noticia, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUltimaNoticiaBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        missingId: {
            id = R.id.btnVerDetalles;
            // findChildViewById searches only beneath rootView, so an id placed on the root itself
            // would not be found here.
            AppCompatButton btnVerDetalles = ViewBindings.findChildViewById(rootView, id);
            if (btnVerDetalles == null) {
                break missingId;
            }

            id = R.id.btnVerTodos;
            AppCompatButton btnVerTodos = ViewBindings.findChildViewById(rootView, id);
            if (btnVerTodos == null) {
                break missingId;
            }

            id = R.id.imgNoticia;
            // Assigning to WidgetLoaderImageView casts the generic result, so a different view
            // class under this id throws ClassCastException at this line.
            WidgetLoaderImageView imgNoticia = ViewBindings.findChildViewById(rootView, id);
            if (imgNoticia == null) {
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

            id = R.id.rl2;
            RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
            if (rl2 == null) {
                break missingId;
            }

            id = R.id.tvDescripcion;
            WidgetLoaderTextView tvDescripcion = ViewBindings.findChildViewById(rootView, id);
            if (tvDescripcion == null) {
                break missingId;
            }

            id = R.id.tvTitulo;
            WidgetLoaderTextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
            if (tvTitulo == null) {
                break missingId;
            }

            // Reached only after all eight children were found. The root cast throws
            // ClassCastException if the inflated root is not a CardView.
            return new ItemUltimaNoticiaBinding((CardView) rootView, btnVerDetalles, btnVerTodos,
                    imgNoticia, layoutComentarios, relative1, rl2, tvDescripcion, tvTitulo);
        }
        // Lookups stop at the first failure: if both btnVerTodos and tvTitulo are missing, id
        // holds R.id.btnVerTodos and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
