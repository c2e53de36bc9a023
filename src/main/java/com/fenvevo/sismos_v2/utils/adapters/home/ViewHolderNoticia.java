/*
 * Caches the news card's views once for each inflated layout, so binds avoid repeated lookups. The
 * image and both texts are loader widgets. AdapterNotiInicio calls showText and showImage on them
 * in onPre, then fills them from the crawled page or from the NoticiaResponse fields.
 */
package com.fenvevo.sismos_v2.utils.adapters.home;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.utils.widgets.loaderView.LoaderImageView;
import com.fenvevo.sismos_v2.utils.widgets.loaderView.LoaderTextView;

public class ViewHolderNoticia extends RecyclerView.ViewHolder {
    public LoaderImageView imgNoticia;
    public LoaderTextView tvTitulo;
    public LoaderTextView tvDescripcion;
    public Button btnVerTodos;
    public Button btnVerDetalles;


    public ViewHolderNoticia(View itemView) {
        super(itemView);
        imgNoticia = itemView.findViewById(R.id.imgNoticia);
        tvTitulo = itemView.findViewById(R.id.tvTitulo);
        tvDescripcion = itemView.findViewById(R.id.tvDescripcion);
        btnVerDetalles = itemView.findViewById(R.id.btnVerDetalles);
        btnVerTodos = itemView.findViewById(R.id.btnVerTodos);
    }
}
