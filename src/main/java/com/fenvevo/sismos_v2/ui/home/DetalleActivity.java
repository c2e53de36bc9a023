/*
 * Puts earthquake records on a map in one of two modes. If the intent carries the show-all extra,
 * every record from the local database is placed as a clustered marker. Otherwise the one record
 * passed in the intent gets a marker and six concentric colored circles that pulse outward in a
 * loop. onCreate requests the map asynchronously, and onMapReady stores googleMap, which
 * loadSismos, drawCircles and snapShot then use. The share menu opens a dialog that calls back
 * onImageSelected or onTextSelected, which use the map snapshot or the selected record.
 */
package com.fenvevo.sismos_v2.ui.home;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.data.SqlHelper;
import com.fenvevo.sismos_v2.io.data.model.ClusterMap;
import com.fenvevo.sismos_v2.io.data.model.IconRender;
import com.fenvevo.sismos_v2.io.data.model.Sismo;
import com.fenvevo.sismos_v2.ui.base.BaseActivity;
import com.fenvevo.sismos_v2.utils.Constants;
import com.fenvevo.sismos_v2.utils.Utils;
import com.fenvevo.sismos_v2.utils.adapters.InfoWindowAdapter;
import com.fenvevo.sismos_v2.utils.widgets.DialogShareHelper;
import com.fenvevo.sismos_v2.utils.widgets.FancyToast;

import java.util.ArrayList;

/**
 * Receives map, click and share-dialog callbacks, and the share dialog reports back to this
 * activity through the listener interface.
 */
public class DetalleActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener,
        DialogShareHelper.DialogShareListener{

    public boolean initialized = false;

    /**
     * Created once in onCreate and reused; showShareDialog only shows it when it is not already
     * added.
     */
    public DialogShareHelper shareDialog;
    /**
     * Set only in show-all mode, by loadSismos.
     */
    public ClusterManager<ClusterMap> clusterManager;
    /**
     * Inflated once and shared by every InfoWindowAdapter created in this activity.
     */
    public View infoWindowView;

    /**
     * Null until onMapReady, so every method that draws on the map must run after that callback.
     */
    public GoogleMap googleMap;
    /**
     * Created by drawCircles and only shown or hidden after that by the runnables in
     * animateCircles.
     */
    public Circle circleRadius140000, circleRadius120000, circleRadius100000,
            circleRadius80000, circleRadius60000,  circleRadius30000;
    /**
     * Starts at 0 and goes up by one after each pulse cycle. The loop only continues while the
     * value is non-negative, and nothing here sets it negative, so pulsing lasts until onDestroy
     * clears the handler.
     */
    public int pulseCount;
    /**
     * Null until the map snapshot callback delivers a bitmap. That only happens in single-record
     * mode, after the map has loaded.
     */
    public Bitmap snapshot;
    /**
     * Bound to the main looper, so the pulse runnables change the circles on the UI thread.
     */
    private final Handler animationHandler = new Handler(Looper.getMainLooper());

    /**
     * getSystemService may return null, so the cancel is guarded, and it cancels only the
     * notification with the fixed earthquake notification ID.
     */
    public final void cancelNotification() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(Constants.Notifications.NOTIFICATION_ID_SISMO);
        }
    }

    /**
     * Reads "FROM_NOTIFICACION", the key the push notification sets.
     */
    public final boolean isFromNotification() {
        // A missing extra reads as false, so a normal launch counts as not coming from a
        // notification.
        return getIntent().getBooleanExtra("FROM_NOTIFICACION", false);
    }

    /**
     * Does nothing for a normal launch. From a notification it first clears that notification and
     * then requests an interstitial with true.
     */
    public final void handleNotificationAd() {
        if (isFromNotification()) {
            cancelNotification();
            requestInterstitial(true);
        }
    }

    /**
     * @return the Sismo passed in the intent, or null if there is none
     */
    public final Sismo getSelectedSismo() {

        // The extra is checked before the cast. If an extra of another Serializable type is under
        // this key, the cast throws ClassCastException.
        if (getIntent().hasExtra("selected_sismo_json")) {
            return (Sismo) getIntent().getSerializableExtra("selected_sismo_json");
        }

        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {

        //Means that comes from push notification
        if (getIntent().getBooleanExtra("FROM_NOTIFICACION", false)) {
            // Starts the home screen and finishes this activity instead of using the default back
            // behaviour.
            startActivityAsync(HomeActivity.class);
            finish();
        } else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle);

        // Inflated with no parent because it is only used as the content of map info windows.
        infoWindowView = LayoutInflater.from(this).inflate(R.layout.info_window_view, null);
        shareDialog = DialogShareHelper.newInstance();
        setToolBar();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().
                findFragmentById(R.id.map);
        // The map arrives later in onMapReady with this activity as the callback. Until then
        // googleMap is null.
        mapFragment.getMapAsync(this);

        requestInterstitial();
        requestAdView();
    }

    @Override
    public void onDestroy() {
        // Removes every pending pulse runnable. Each cycle posts the next one, so without this the
        // loop would keep touching the circles after the activity is destroyed.
        animationHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detalle, menu);
        return true;
    }

    @Override
    public void onImageSelected() {
        // The snapshot is null in show-all mode and before the map has finished loading, and in
        // both cases an error toast is shown instead of sharing.
        if (snapshot != null) {
            Utils.shareBitmap(this, snapshot);
        } else {
            FancyToast.makeText(this, getString(R.string.message_error_when_sharing),
                    Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Stored first because loadSismos, drawCircles and snapShot all read the field.
        googleMap = map;
        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        // The default adapter for single-record mode. In show-all mode, loadSismos replaces it
        // with the cluster manager's marker manager.
        googleMap.setInfoWindowAdapter(new InfoWindowAdapter(infoWindowView, this));


        //1.- Means that is showing all history jsons on map
        if (getIntent().hasExtra("mostrar_todos")) {
            // Only the presence of the extra is checked, not its value.
            loadSismos(fetchSismos(true));
        }
        //2.- Means that user wants to see only one json detail of history
        else {
            Sismo selectedSismo = getSelectedSismo();

            if (selectedSismo != null) {
                // parseDouble throws NumberFormatException if either coordinate string is not
                // numeric.
                LatLng latLng = new LatLng(Double.parseDouble(selectedSismo.getLaltitud()),
                        Double.parseDouble(selectedSismo.getLongitud()));
                // showInfoWindow opens the marker's info window right away, without waiting for a
                // tap.
                googleMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title(selectedSismo.getDetalles())
                        .snippet(selectedSismo.toString())
                        .icon(Utils.getBitmapFromVector(this, R.drawable.ic_pin,
                                ContextCompat.getColor(this, android.R.color.holo_red_dark)))
                ).showInfoWindow();

                drawCircles(latLng,selectedSismo.getMagnitud());

                // moveCamera jumps at zoom 5 without animation.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 5));
                // The snapshot waits for the map-loaded callback so that the bitmap has rendered
                // tiles and not a blank map.
                googleMap.setOnMapLoadedCallback(this::snapShot);
            }
            // Only runs in single-record mode, and runs even when no record was passed.
            handleNotificationAd();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_share: {
                showShareDialog();
            }
        }

        // Both handled items still go to super, and its result is returned.
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onPermisionDenied() {
        showToast(getString(R.string.error_perimission_denied), true);
    }

    @Override
    public void onTextSelected() {
        // No record exists in show-all mode, so text sharing does nothing there.
        if (getSelectedSismo() != null) {
            Utils.shareText(this, getSelectedSismo().getDetalles());
        }
    }

    public final void showShareDialog() {
        // The guard stops a second show of a dialog that is already added, which the fragment
        // manager would reject with IllegalStateException.
        if (!shareDialog.isAdded()) {
            shareDialog.show(getSupportFragmentManager(), DialogShareHelper.TAG);
            shareDialog.setDialogShareListener(this);
        }
    }

    public final void loadSismos(final ArrayList<Sismo> sismos) {
        // A null list does nothing at all, and the camera is not moved either.
        if (sismos != null) {
            // One cluster manager holds every record in the list.
            clusterManager = new ClusterManager<>(this, googleMap);
            for (Sismo json:sismos) {

                ClusterMap clusterMap = new ClusterMap(Double.parseDouble(json.getLaltitud()),
                        Double.parseDouble(json.getLongitud()));
                // Each record is stored as a Gson JSON string on its cluster item.
                clusterMap.setJsonResultado(new Gson().toJson(json));
                clusterManager.addItem(clusterMap);
                // The renderer, the adapters and the map listeners are set again on each pass, so
                // the end state is the same as setting them once. With an empty list the loop
                // never runs, so no cluster listeners are set and only the camera move below
                // happens.
                clusterManager.setRenderer(new IconRender(getApplicationContext(),googleMap,
                                clusterManager));
                clusterManager.getMarkerCollection().setOnInfoWindowAdapter(
                        new InfoWindowAdapter(infoWindowView, this));
                clusterManager.getClusterMarkerCollection().setOnInfoWindowAdapter(
                        new InfoWindowAdapter(infoWindowView, this));
                // The cluster manager receives the map's camera-idle, marker-click and
                // info-window-click events, so it can re-cluster and dispatch them.
                googleMap.setOnCameraIdleListener(clusterManager);
                googleMap.setOnMarkerClickListener(clusterManager);
                // Routes info windows through the marker manager, so the per-collection adapters
                // set above are the ones used.
                googleMap.setInfoWindowAdapter(clusterManager.getMarkerManager());
                googleMap.setOnInfoWindowClickListener(clusterManager);
                clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<ClusterMap>() {
                    @Override
                    public boolean onClusterClick(Cluster<ClusterMap> cluster) {
                        // Zooms in two levels, rounded down, over 300 ms. For example, a current
                        // zoom of 4.3 gives floor(6.3) = 6.
                        googleMap.animateCamera(CameraUpdateFactory
                                .newLatLngZoom(cluster.getPosition(), (float)
                                        Math.floor(googleMap.getCameraPosition().zoom + 2)), 300, null);
                        // Returning true consumes the click, so the map's default marker handling
                        // is skipped.
                        return true;
                    }
                });
            }


            // The camera always moves to this fixed point at zoom 4, whatever records were loaded.
            LatLng latLngLast = new LatLng(19.432608,-99.133209);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngLast, 4));
        }
    }


    /**
     * Reads the stored sismos from the local database.
     */
    public final ArrayList<Sismo> fetchSismos(final boolean isOldSismo) {
        // The result is returned as is, and loadSismos treats a null list as nothing to show.
        SqlHelper helper = new SqlHelper(this);
        return helper.getSismos();
    }


    // Shows the circles one after another from the inner one outward, hides them and starts again
    public final void animateCircles() {
        // All delays are counted from this call and are not chained. The circles appear 100 ms
        // apart from 500 ms to 1000 ms, all of them hide at 1800 ms, and the next cycle reveals
        // its first circle at 1800 + 500 = 2300 ms from the start.
        if(pulseCount >= 0) {
            long delay = 500;
            // animationHandler posts to the main thread's Looper. The first call comes from
            // onMapReady on the main thread, and later calls come from these callbacks.
            animationHandler.postDelayed(new Runnable() {
                public void run() {
                    circleRadius30000.setVisible(true);
                }
            }, delay);
            delay = 600;
            animationHandler.postDelayed(new Runnable() {
                public void run() {
                    circleRadius60000.setVisible(true);
                }
            }, delay);
            delay = 700;
            animationHandler.postDelayed(new Runnable() {
                public void run() {
                    circleRadius80000.setVisible(true);
                }
            }, delay);
            delay = 800;
            animationHandler.postDelayed(new Runnable() {
                public void run() {
                    circleRadius100000.setVisible(true);
                }
            }, delay);
            delay = 900;
            animationHandler.postDelayed(new Runnable() {
                public void run() {
                    circleRadius120000.setVisible(true);
                }
            }, delay);
            delay = 1000;
            animationHandler.postDelayed(new Runnable() {
                public void run() {
                    circleRadius140000.setVisible(true);
                }
            }, delay);

            delay = 1800;
            animationHandler.postDelayed(new Runnable() {
                public void run() {
                    circleRadius140000.setVisible(false);
                    circleRadius120000.setVisible(false);
                    circleRadius100000.setVisible(false);
                    circleRadius80000.setVisible(false);
                    circleRadius60000.setVisible(false);
                    circleRadius30000.setVisible(false);
                    // Counts the finished cycle before the next one is scheduled.
                    pulseCount++;
                    // A fresh set of posts is scheduled from inside a runnable, so the loop does
                    // not grow the call stack.
                    animateCircles();
                }
            }, delay);
        }
    }

    /**
     * The bitmap arrives asynchronously, and each call overwrites the field.
     */
    public void snapShot() {
        GoogleMap.SnapshotReadyCallback callback = bitmap -> {
            snapshot = bitmap;
        };

        googleMap.snapshot(callback);
    }

    /**
     * Draws six concentric circles, from 140 km down to 30 km, with color levels 1 to 6 from Utils
     * based on the magnitude, and then starts the pulse. Call it only after googleMap is set.
     */
    public final void drawCircles(LatLng latLng, double magnitud) {

        //140
        CircleOptions circleOptions = new CircleOptions()
                .center(latLng) //set center
                .radius(140000) //set radius in meters
                .fillColor(Utils.getColorByMagnitudFromAnimation(this,magnitud, 1))
                .strokeColor(Utils.getColorByMagnitudFromAnimation(this,magnitud, 1))
                .strokeWidth(1);
        circleRadius140000 = googleMap.addCircle(circleOptions);

        //120
        circleOptions = new CircleOptions()
                .center(latLng) //set center
                .radius(120000) //set radius in meters
                .fillColor(Utils.getColorByMagnitudFromAnimation(this,magnitud, 2))
                .strokeColor(Utils.getColorByMagnitudFromAnimation(this,magnitud, 2))
                .strokeWidth(1);
        circleRadius120000 = googleMap.addCircle(circleOptions);

        //100
        circleOptions = new CircleOptions()
                .center(latLng) //set center
                .radius(100000) //set radius in meters
                .fillColor(Utils.getColorByMagnitudFromAnimation(this,magnitud, 3))
                .strokeColor(Utils.getColorByMagnitudFromAnimation(this,magnitud, 3))
                .strokeWidth(1);
        circleRadius100000 = googleMap.addCircle(circleOptions);

        //80
        circleOptions = new CircleOptions()
                .center(latLng) //set center
                .radius(80000) //set radius in meters
                .fillColor(Utils.getColorByMagnitudFromAnimation(this,magnitud, 4))
                .strokeColor(Utils.getColorByMagnitudFromAnimation(this,magnitud, 4))
                .strokeWidth(1);
        circleRadius80000 = googleMap.addCircle(circleOptions);

        //60
        circleOptions = new CircleOptions()
                .center(latLng) //set center
                .radius(60000) //set radius in meters
                .fillColor(Utils.getColorByMagnitudFromAnimation(this,magnitud, 5))
                .strokeColor(Utils.getColorByMagnitudFromAnimation(this,magnitud, 5))
                .strokeWidth(1);
        circleRadius60000 = googleMap.addCircle(circleOptions);

        //30
        circleOptions = new CircleOptions()
                .center(latLng) //set center
                .radius(30000) //set radius in meters
                .fillColor(Utils.getColorByMagnitudFromAnimation(this,magnitud, 6))
                .strokeColor(Utils.getColorByMagnitudFromAnimation(this,magnitud, 6))
                .strokeWidth(1);
        circleRadius30000 = googleMap.addCircle(circleOptions);

        // Set all initial visibilities to false.
        circleRadius140000.setVisible(false);
        // All circles start hidden so that the first pulse builds up from nothing, in the order
        // animateCircles reveals them.
        circleRadius120000.setVisible(false);
        circleRadius100000.setVisible(false);
        circleRadius80000.setVisible(false);
        circleRadius60000.setVisible(false);
        circleRadius30000.setVisible(false);

        // Animate grow outward
        animateCircles();
    }
}
