/*
 * RecyclerView adapter for notification responses. Each row gets a round badge with the message's
 * first letter on a random material color, the message text, and a timestamp converted from an
 * ISO-style string to a readable form. It implements IAdapterBase. setItemClickListener and
 * setListener both write the same listener field, and each row's click handler reads that field
 * when tapped, passing the bound position and item.
 */
package com.fenvevo.sismos_v2.utils.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.NotificacionResponse;
import com.fenvevo.sismos_v2.utils.adapters.viewHolders.ViewHolderNotificacion;
import com.fenvevo.sismos_v2.utils.listeners.RecyclerItemClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdapterNotificacion extends RecyclerView.Adapter<ViewHolderNotificacion>
        implements IAdapterBase {

    public Context context;
    public ArrayList<NotificacionResponse> notificaciones;
    public LayoutInflater inflater;
    public RecyclerItemClickListener itemClickListener;
    /**
     * Both formatters are shared by every bind; they use the default locale, and the input pattern
     * has no zone, so strings are read in the device's default time zone.
     */
    public SimpleDateFormat formatoEntrada, formatoSalida;

    public AdapterNotificacion(Context ctx, ArrayList<NotificacionResponse> items){
        this.context = ctx;
        this.notificaciones = items;
        this.inflater = LayoutInflater.from(this.context);
        formatoEntrada = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        formatoSalida = new SimpleDateFormat("MMM dd, yyyy, HH:mm:ss");

    }

    @Override
    public int getItemCount() {
        return this.notificaciones.size();
    }

    @Override
    public ViewHolderNotificacion onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_notificacion_registro, parent, false);
        return new ViewHolderNotificacion(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderNotificacion holder, final int position) {
        final NotificacionResponse item = getItem(position);
        // A new color is drawn on every bind, so a row's badge color is not kept from one bind to
        // the next.
        final int colorBack = ColorGenerator.MATERIAL.getRandomColor();
        // Messages must be non-empty, because substring(0, 1) throws on an empty string.
        String letra = item.getMensaje().substring(0, 1);
        TextDrawable drawable = TextDrawable.builder()
                .buildRound(letra, colorBack);
        holder.imageCircle.setImageDrawable(drawable);
        holder.tvAlertaItem.setText(item.getMensaje());

        // If the date does not parse, the date view is cleared so no text from a recycled holder
        // remains.
        try {
            // Input in the yyyy-MM-dd'T'HH:mm:ss form is shown as abbreviated month, two-digit
            // day, year and time, so a time of 9:05:03 appears as 09:05:03.
            Date fecha = formatoEntrada.parse(item.getFecha());
            String fechaFormateada = formatoSalida.format(fecha);
            holder.tvFechaNotificacion.setText(fechaFormateada);
        } catch (ParseException e) {
            holder.tvFechaNotificacion.setText("");
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.OnItemClickListener(position, item);
            }
        });
    }

    @Override
    public void setItemClickListener(RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Has the same effect as setItemClickListener.
     */
    public void setListener(RecyclerItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public NotificacionResponse getItem(int i) {
        return notificaciones.get(i);
    }
}
