/*
 * Fills one view, inflated beforehand, with earthquake details for a Google Maps marker whose
 * snippet holds the quake as JSON. getInfoWindow returns null, so the map keeps its default frame
 * and asks getInfoContents for the contents. getInfoContents decodes the snippet with Gson and
 * shows the colored magnitude, the location details, a danger description and the reformatted
 * date. It adds the distance from the user when a position is saved in the session.
 */
package com.fenvevo.sismos_v2.utils.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.data.model.Sismo;
import com.fenvevo.sismos_v2.utils.SessionManager;
import com.fenvevo.sismos_v2.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    public View view;
    public Context context;
    public SessionManager sessionManager;
    public SimpleDateFormat formatoEntrada, formatoSalida;

    public InfoWindowAdapter(View v, Context c){
        this.view = v;
        this.context = c;
        // Both formatters use the default locale and time zone; input in the yyyy-MM-dd'T'HH:mm:ss
        // form is shown with abbreviated month, two-digit day, year and time.
        this.formatoEntrada = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        this.formatoSalida = new SimpleDateFormat("MMM dd, yyyy, HH:mm:ss", Locale.getDefault());
        this.sessionManager = new SessionManager(c);
    }


    /**
     * Returns the input unchanged when it does not parse.
     */
    public String getFormatoFecha(String fecha){

        String fechaFormetada = fecha;
        try {
            Date d = formatoEntrada.parse(fecha);
            fechaFormetada = formatoSalida.format(d);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return fechaFormetada;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        Gson gson = new Gson();
        // The snippet must be JSON for a Sismo; the same view object is filled and returned for
        // every marker.
        Sismo sismo = gson.fromJson(marker.getSnippet(), Sismo.class);
        TextView tvMagnitud = view.findViewById(R.id.tv_magnitud);
        TextView tvDetalles = view.findViewById(R.id.tvUbicacion);
        TextView tvPeligro = view.findViewById(R.id.tvPeligroDescripcion);
        TextView tvFecha = view.findViewById(R.id.tvFecha);
        TextView tvDistancia = view.findViewById(R.id.tvDistancia);

        tvMagnitud.setText(String.valueOf(sismo.getMagnitud()));
        tvMagnitud.setTextColor(Utils.getColorByMagnitud(context, sismo.getMagnitud()));
        tvDetalles.setText(sismo.getDetalles());
        tvPeligro.setText(Utils.getDescripcionByMagnitud(context, sismo.getMagnitud()));
        tvFecha.setText(getFormatoFecha(sismo.getFecha()));

        // Distance is shown only when both coordinates are saved, and they must be decimal strings
        // because Double.parseDouble throws otherwise.
        if (sessionManager.getString("CURRENT_LNG") != null
                && sessionManager.getString("CURRENT_LAT") != null) {
            double longitud1 = Double.parseDouble(sessionManager.getString("CURRENT_LNG"));
            double latitud1 = Double.parseDouble(sessionManager.getString("CURRENT_LAT"));

            double latitud2 = Double.parseDouble(sismo.getLaltitud());
            double longitud2 = Double.parseDouble(sismo.getLongitud());

            int distacia = Utils.getDistanciaTotal(latitud2, longitud2, latitud1, longitud1);

            // The layout may lack a distance field, in which case the distance is computed but not
            // shown.
            if (tvDistancia != null)
                tvDistancia.setText("A ".concat(String.valueOf(distacia)).concat(" km de aquí"));
        }

        return view;
    }
}
