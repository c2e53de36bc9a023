/*
 * Keeps the center row's name, description and type text views plus its circle image, each found
 * by id once in the constructor so binding code can fill a recycled row without searching the view
 * tree again.
 */
package com.fenvevo.sismos_v2.utils.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.sismos_v2.R;

public class ViewHolderCentro extends RecyclerView.ViewHolder {

    public TextView tvCentroItem, tvCentroDescripcion, tvCentroTipo;
    public ImageView imageCircle;

    public ViewHolderCentro(@NonNull View itemView) {
        super(itemView);
        tvCentroItem = itemView.findViewById(R.id.tvCentroItem);
        imageCircle = itemView.findViewById(R.id.imageCircle);
        tvCentroDescripcion = itemView.findViewById(R.id.tvCentroDescripcion);
        tvCentroTipo = itemView.findViewById(R.id.tvCentroTipo);
    }
}
