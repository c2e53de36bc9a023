/*
 * Caches the alert card's message text, details button and loader image. Their IDs, tvDescripcion,
 * btnVerDetalles and imgMapa, are names other card holders also use, but each is looked up within
 * this card's own layout.
 */
package com.fenvevo.sismos_v2.utils.adapters.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.utils.widgets.loaderView.LoaderImageView;

public class ViewHolderUltimaAlerta extends RecyclerView.ViewHolder {
    public Button detailsButton;
    public TextView messageText;
    public LoaderImageView imageView;
    public ViewHolderUltimaAlerta(View itemView) {
        super(itemView);
        messageText = itemView.findViewById(R.id.tvDescripcion);
        detailsButton = itemView.findViewById(R.id.btnVerDetalles);
        imageView = itemView.findViewById(R.id.imgMapa);
    }
}
