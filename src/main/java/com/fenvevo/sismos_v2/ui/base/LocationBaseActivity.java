/*
 * Obtains a single device location fix for an activity and stores it in session preferences. When
 * Play Services is available, `onCreate` builds and connects a Google API client before calling
 * `super.onCreate`. Once connected, high-accuracy updates are requested every 1200 ms. The first
 * non-null location is saved as strings under `CURRENT_LAT` and `CURRENT_LNG`, and then updates
 * stop and the client disconnects, so each connection yields one fix. `googleApiClient` stays null
 * when Play Services is missing, and every teardown path checks for that.
 */
package com.fenvevo.sismos_v2.ui.base;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.fenvevo.sismos_v2.utils.SessionManager;

public class LocationBaseActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    public GoogleApiClient googleApiClient;
    public LocationRequest locationRequest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        if (isGooglePlayServicesInstalled(this)) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API).
                            addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            // A freshly built client is neither connected nor connecting, so `connect()` runs
            // here.
            if (!googleApiClient.isConnected() || !googleApiClient.isConnecting()) {
                googleApiClient.connect();
            }
        }
        super.onCreate(savedInstanceState);
    }

    private static boolean isGooglePlayServicesInstalled(Context context) {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

        return status == ConnectionResult.SUCCESS;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Coordinates are stored with `String.valueOf`, for example latitude `-33.45` becomes
        // `"-33.45"`. Stopping right after the first fix keeps these keys from being rewritten
        // every 1200 ms.
        if (null != location) {

            SessionManager sessionManager = new SessionManager(this);
            sessionManager.add("CURRENT_LAT", String.valueOf(location.getLatitude()));
            sessionManager.add("CURRENT_LNG", String.valueOf(location.getLongitude()));
            stopLocationUpdates();
        }
    }


    @Override
    public void onConnected(Bundle arg0) {

        // A `SecurityException` is thrown when location permission is missing. In that case it is
        // printed and no updates are requested.
        try {
            this.locationRequest = LocationRequest.create();
            this.locationRequest.setInterval(1200L);
            this.locationRequest.setFastestInterval(1200);
            this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationServices.FusedLocationApi.requestLocationUpdates(this.googleApiClient, this.locationRequest, this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int arg0) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult arg0) {

    }


    @Override
    public void onDestroy() {
        stopLocationUpdates();
        if (this.googleApiClient != null) {
            this.googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Removes updates and disconnects only when the client exists and is connected. After the
     * first fix it is already disconnected, so the call from `onDestroy` does nothing.
     */
    public final void stopLocationUpdates() {
        if (this.googleApiClient != null && this.googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(this.googleApiClient, this);
            this.googleApiClient.disconnect();
        }
    }
}
