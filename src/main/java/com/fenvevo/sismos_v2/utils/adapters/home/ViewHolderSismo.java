/*
 * Caches the Sismo card's views: map image, magnitude badge, location and date texts, the details
 * and see-all buttons, and an update image. AdapterNotiInicio fills them in onBindViewHolder,
 * loading the map through Glide into the LoaderImageView and drawing the magnitude as a round text
 * drawable.
 */
package com.fenvevo.sismos_v2.utils.adapters.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.utils.widgets.loaderView.LoaderImageView;

public class ViewHolderSismo extends RecyclerView.ViewHolder {
    public LoaderImageView imgMapa;
    public ImageView imgMagnitud;
    public TextView tvUbicacion;
    public TextView tvFecha;
    public Button btnVerDetalles;
    public Button btnVerTodos;
    public ImageView imageUpdate;


    public ViewHolderSismo(View itemView) {
        super(itemView);
        imgMapa = itemView.findViewById(R.id.imgMapa);
        imgMagnitud = itemView.findViewById(R.id.imgMagnitud);
        tvUbicacion = itemView.findViewById(R.id.tvUbicacion);
        tvFecha = itemView.findViewById(R.id.tvFecha);
        btnVerDetalles = itemView.findViewById(R.id.btnVerDetalles);
        btnVerTodos = itemView.findViewById(R.id.btnVerTodos);
        imageUpdate = itemView.findViewById(R.id.imageUpdate);

    }
}
