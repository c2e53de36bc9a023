/*
 * Fragment that displays one alert: magnitude with a tinted icon and danger text, location, date
 * and, when a stored position exists, distance from the device. Views are bound in onCreateView,
 * and both setters write into them, so they must not be called earlier. In onActivityCreated the
 * fragment asks its presenter to verifyInfoNotification, but only if setPresenter was called
 * beforehand.
 */
package com.fenvevo.sismos_v2.ui.home.detailAlert.ft;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.fenvevo.sismos_v2.ApplicationBase;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.ui.home.detailAlert.DetalleAlertaPresenter;
import com.fenvevo.sismos_v2.utils.SessionManager;
import com.fenvevo.sismos_v2.utils.SnackBarBuilder;
import com.fenvevo.sismos_v2.utils.Utils;

public class FragmentDetailAlert extends Fragment {

    public static final String TAG = FragmentDetailAlert.class.getCanonicalName();

    public DetalleAlertaPresenter presenter;

    public TextView tvMagnitude;
    public TextView tvLocation;
    public TextView tvDistance;
    public TextView tvDate;
    public TextView tvDangerDescription;

    public View rootView;
    public ImageView ivMagnitude;


    public FragmentDetailAlert() {
    }


    public static FragmentDetailAlert newInstance() {
        Bundle args = new Bundle();
        FragmentDetailAlert fragment = new FragmentDetailAlert();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inicializamos las vistas
     */
    public void initView() {
        tvMagnitude = rootView.findViewById(R.id.tv_magnitud);
        tvLocation = rootView.findViewById(R.id.tvUbicacion);
        tvDistance = rootView.findViewById(R.id.tvDistancia);
        tvDate = rootView.findViewById(R.id.tvFecha);
        ivMagnitude = rootView.findViewById(R.id.iv_magnitud);
        tvDangerDescription = rootView.findViewById(R.id.tvPeligroDescripcion);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

       // Without an injected presenter, nothing triggers loading here and the views keep their
       // layout defaults.
       if(presenter != null) {

           presenter.verifyInfoNotification();
       }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ft_detail_alert, container, false);
       initView();
        return rootView;
    }


    public void setPresenter(DetalleAlertaPresenter presenter) {
        this.presenter = presenter;

    }



    /**
     * Preliminary form of the alert: the mag argument is shown in the location view and distancia
     * supplies the magnitude for the tint, the number and the danger text. For example, distancia
     * 6.5 shows "6.5 " followed by the title_ritcher and text_preeliminar strings.
     */
    public void setAlertInfo(String mag, double distancia) {
        //La alerta no tiene ubicación
        tvLocation.setText(mag);

        //Colocamos el color de acuerdo a la magnitud reportada
        DrawableCompat.setTint(ivMagnitude.getDrawable(), Utils.getColorByMagnitud(getContext(),distancia));
        //COnvertimos el double a string
        String magString = String.valueOf(distancia);
        // String.valueOf keeps Java's double format, so 5 prints as "5.0".
        tvMagnitude.setText(magString.concat(" ").concat(getString(R.string.title_ritcher)).concat(" ").concat(getString(R.string.text_preeliminar)));
        tvDangerDescription.setText(Utils.getDescripcionByMagnitud(getContext(),distancia));
        // Built from the host activity on every call, so getActivity must be non-null here.
        SnackBarBuilder snackbar = new SnackBarBuilder(getActivity());
        // -2: duracion indefinida
        snackbar.showInfo(getString(R.string.title_sismo_preeliminar), -2);
    }

    /**
     *Colocar informacion sobre la alerta al fragment
     * @param ubication Ubicacion del sismo
     * @param csn Numero sismologico
     * @param fecha Fecha
     * @param magnitud Magnitud
     * @param lat Latitud
     * @param lng Longitud
     */
    public void setAlertInfoDetail(String ubication, String csn, String fecha, double magnitud, double lat, double lng) {
        tvLocation.setText(ubication);
        DrawableCompat.setTint(ivMagnitude.getDrawable(), Utils.getColorByMagnitud(getContext(),magnitud));
        // Unlike setAlertInfo, no preliminary label is appended.
        tvMagnitude.setText( String.valueOf(magnitud).concat(" ").concat(getString(R.string.title_ritcher)));
        tvDangerDescription.setText(Utils.getDescripcionByMagnitud(getContext(),magnitud));
        tvDate.setText(fecha);

        // Distance is set only when both stored coordinates exist; otherwise tvDistance keeps
        // whatever text it had before.
        if(ApplicationBase.Companion.getIntance().getManager().getString("CURRENT_LNG") != null && ApplicationBase.Companion.getIntance().getManager().getString("CURRENT_LAT") != null) {
            SessionManager manager = ApplicationBase.Companion.getIntance().getManager();
            String currentLng = manager.getString("CURRENT_LNG");
            String currentLat = manager.getString("CURRENT_LAT");

            // parseDouble throws NumberFormatException if a stored value is not numeric.
            double currentLngDou = Double.parseDouble(currentLng);
            double currentLatDou = Double.parseDouble(currentLat);

            // Alert position goes first, stored position second; the int result is printed
            // directly, so 12 shows "A 12 km de aquí".
            int distance = Utils.getDistanciaTotal(lat, lng, currentLatDou, currentLngDou);
            tvDistance.setText("A ".concat(String.valueOf(distance)).concat(" km de aquí"));
        }
    }
}
