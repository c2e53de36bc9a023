/*
 * Keeps the notification row's alert text, date text and circle image, found by id once when the
 * holder is created so binding code can reuse them each time the row is recycled.
 */
package com.fenvevo.sismos_v2.utils.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.sismos_v2.R;

public class ViewHolderNotificacion extends RecyclerView.ViewHolder {

    public TextView tvAlertaItem, tvFechaNotificacion;
    public ImageView imageCircle;

    public ViewHolderNotificacion(@NonNull View itemView) {
        super(itemView);
        tvAlertaItem = itemView.findViewById(R.id.tvAlertaItem);
        imageCircle = itemView.findViewById(R.id.imageCircle);
        tvFechaNotificacion = itemView.findViewById(R.id.tvFechaNotificacion);
    }
}
