/*
 * Gets one high-accuracy location fix and sends it as an "is fine" message to the user's saved
 * contacts through the server. A start command connects a Play services location client, and once
 * it is connected it requests location updates. The first non-null fix builds a text with the
 * user's name and a map link, gathers contact phone numbers from the local database and queues the
 * alert request, after which the service stops itself. The sendingAlert flag, set on the first
 * start and cleared on destroy, gates sending. The started flag makes later start commands
 * reconnect the existing client instead of building a new one.
 */
package com.fenvevo.sismos_v2.io.services;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.controllers.Controller;
import com.fenvevo.sismos_v2.io.api.models.RequestAlerta;
import com.fenvevo.sismos_v2.io.data.SqlHelper;
import com.fenvevo.sismos_v2.io.data.model.Contacto;
import com.fenvevo.sismos_v2.io.data.model.Usuario;
import com.fenvevo.sismos_v2.utils.Utils;

import app.sismos.io.api.callbacks.AlertaCallback;

import java.util.ArrayList;

import timber.log.Timber;

public class LocationService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener
{
    public GoogleApiClient googleApiClient;
    public LocationRequest locationRequest;
    public boolean sendingAlert;
    public boolean started = false;

    public LocationService()
    {

    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * Conectar GoogleApi Client
     */
    public final void connectGoogleApi()
    {
        // When Play services are unavailable no client is built, googleApiClient stays null, and
        // the service keeps running without location.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS)
        {
            GoogleApiClient.Builder apiBuilder = new GoogleApiClient.Builder(this).addApi(LocationServices.API);
            apiBuilder.addConnectionCallbacks(this);
            apiBuilder.addOnConnectionFailedListener(this);
            googleApiClient = apiBuilder.build();
            if (!googleApiClient.isConnected() || !googleApiClient.isConnecting())
                googleApiClient.connect();
        }
    }

    /**
     * Desconectar GoogleApi Client
     */
    public final void disconnectGoogleApi()
    {
        // The guard makes repeat calls harmless, and onLocationChanged does call this again right
        // after sendLocationAlert has already disconnected.
        if (googleApiClient != null && googleApiClient.isConnected())
        {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle bundle)
    {
        try
        {
            locationRequest = LocationRequest.create();
            // Updates are requested every 1200 ms, but only the first fix is used, because the
            // client is disconnected right after it.
            locationRequest.setInterval(1200);
            locationRequest.setFastestInterval(1200);
            //Forzar el mejor tipo de solicitud
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
        catch (SecurityException s)
        {
            // Without location permission no updates are requested, and only a toast is shown
            // while the service stays running.
            Toast.makeText(this, getString(R.string.proporcionar_permiso_ubicacion), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
    {
        // A failed connection ends the service without sending anything.
        disconnectGoogleApi();
        stopSelf();
    }

    @Override
    public void onConnectionSuspended(int i)
    {
        Log.e("LocationService", "LA CONEXION HA SIDO SUSPENDIDA");
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public void onDestroy()
    {
        sendingAlert = false;
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location)
    {
        if (location == null)
        {
            return;
        }
        sendLocationAlert(location);
        disconnectGoogleApi();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        try
        {
            // START_REDELIVER_INTENT asks the system to restart a killed service with its last
            // intent. A null intent does nothing here.
            if (intent == null)
            {
                return START_REDELIVER_INTENT;
            }
            if (!started)
            {
                started = true;
                sendingAlert = true;
                connectGoogleApi();

            }
            else
            {
                // If the first start built no client, googleApiClient is still null here, and the
                // resulting NullPointerException is caught below and only logged.
                googleApiClient.reconnect();
            }
        }
        catch (NullPointerException e)
        {
            Timber.e(e.getMessage());
        }
        return START_REDELIVER_INTENT;
    }

    /**
     * Verificar y enviar la alerta
     */
    public final void sendLocationAlert(Location location)
    {
        // sendingAlert is false once onDestroy has run, so a fix delivered after that sends
        // nothing.
        if (sendingAlert)
        {
            //Obtener datos de cliente
            SqlHelper sqlHelper = new SqlHelper(this);
            String mensaje = "";
            // getUsuario() must return a user here. The text joins the name, a Google Maps query
            // for the fix's latitude and longitude, and an app link.
            mensaje = sqlHelper.getUsuario().getNombre() + " se encuentra bien";
            mensaje = mensaje + " http://maps.google.com/maps?f=q&q=(" + location.getLatitude() + "," + location.getLongitude() + ")";
            mensaje = mensaje + " enviado desde la app Sismos México https://app-link.example/sismos";
            //Obtener lista de telefonos a los cuales mandar SMS
            ArrayList<Contacto> listContactos = sqlHelper.getContactos();
            ArrayList<String> telefonos = new ArrayList<>();
            for (Contacto contacto : listContactos)
            {
                telefonos.add(contacto.getTelefono());
            }
            // The client is released before the request is queued, so no further fixes are
            // delivered.
            disconnectGoogleApi();
            Usuario usuario = Utils.getUsuario(this);
            Controller controller = new Controller(this);
            RequestAlerta alerta = new RequestAlerta();
            // The server identifies the sender by the web id of the user from Utils.getUsuario,
            // while the name in the text comes from the SqlHelper user.
            alerta.setIdUsuario(usuario.getWebId());
            alerta.setListTelefonos(telefonos);
            alerta.setMensaje(mensaje);
            controller.llamadaAlerta(alerta).enqueue(new AlertaCallback(this));
            // The service stops right after queuing. The request's outcome is handled by
            // AlertaCallback, not by this service.
            stopSelf();
        }
    }
}
