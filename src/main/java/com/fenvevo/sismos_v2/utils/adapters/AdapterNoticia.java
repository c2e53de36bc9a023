/*
 * ArrayAdapter for news items that shows each title together with its publication date, converted
 * from the feed's long form to a short one. It keeps its own reference to the list passed to the
 * constructor and reads each position from that list in getView. A NoticiaViewHolder is stored in
 * each row's tag, so the view lookups run only when a row is first inflated.
 */
package com.fenvevo.sismos_v2.utils.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.NoticiaResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterNoticia extends ArrayAdapter<NoticiaResponse> {

    public List<NoticiaResponse> noticias;
    /**
     * Both formatters are created once and shared by every getView call on this adapter.
     */
    public SimpleDateFormat formatoEntrada, formatoSalida;

    public AdapterNoticia(@NonNull Context context, @LayoutRes int resource, @NonNull List<NoticiaResponse> objects) {
        super(context, resource, objects);

        this.noticias = objects;

        // Day and month names are parsed in English, matching the feed text, regardless of the
        // device's locale.
        formatoEntrada =
                new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z",
                        Locale.ENGLISH);
        // Output follows the device's locale: abbreviated month, two-digit day and year, with no
        // time, so a day of 4 prints as 04.
        formatoSalida =
                new SimpleDateFormat("MMM dd, yyyy",
                        Locale.getDefault());
    }

    /**
     * Returns the date rewritten in the output pattern, or the input string unchanged when it does
     * not match the input pattern.
     */
    public String getFormatoFecha(String fecha){
        String fechaFormeateada=fecha;
        try {
            Date datec=formatoEntrada.parse(fecha);
            fechaFormeateada = formatoSalida.format(datec);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return fechaFormeateada;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        NoticiaViewHolder holder;
        if(convertView == null) {
            holder = new NoticiaViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_noticia, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvNoticia);
            holder.dateView = (TextView) convertView.findViewById(R.id.tvFecha);
            convertView.setTag(holder);
        } else{
            holder = (NoticiaViewHolder) convertView.getTag();
        }

        holder.titleView.setText(noticias.get(position).getTitle());
        holder.dateView.setText(getFormatoFecha(noticias.get(position).getPubDate()));
        return convertView;
    }

    private static class NoticiaViewHolder{
        public TextView titleView;
        public TextView dateView;
    }
}
