// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps): Google Maps draws only
// through Google Play services, which is not here. This map keeps its markers, circles, camera, type
// and style as plain state, drawn by MapView, and calls the listeners the app registers.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_TERRAIN = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<Marker> markers = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    int mapType = MAP_TYPE_NORMAL;
    MapStyleOptions style;
    MapView view;
    Marker infoMarker;
    View infoView;
    private boolean idlePending;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;

    protected GoogleMap() {
    }

    public final void setMapType(int type) {
        mapType = type;
        redraw();
    }

    public final boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        redraw();
        return true;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final void moveCamera(CameraUpdate update) {
        camera = CameraPosition.fromLatLngZoom(update.target, update.zoom);
        redraw();
        if (!idlePending) {
            idlePending = true;
            handler.post(() -> {
                idlePending = false;
                if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
            });
        }
    }

    /** The stand-in draws no animation: the camera moves at once. */
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** The app passes no callback here. */
    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        redraw();
        return marker;
    }

    public final Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        redraw();
        return circle;
    }

    /** The markers on the map, in the order they were added: the stand-in's readable state. */
    public final List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** The circles on the map, in the order they were added: the stand-in's readable state. */
    public final List<Circle> getCircles() {
        return Collections.unmodifiableList(circles);
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /** Nothing is fetched, so the map counts as loaded at once. */
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) handler.post(callback::onMapLoaded);
    }

    /** Draws the map view as it is now into a bitmap. */
    public final void snapshot(SnapshotReadyCallback callback) {
        handler.post(() -> {
            int w = view == null ? 1 : Math.max(1, view.getWidth());
            int h = view == null ? 1 : Math.max(1, view.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            if (view != null) view.draw(new Canvas(bitmap));
            callback.onSnapshotReady(bitmap);
        });
    }

    /** A tap on a marker: the listener first; unless it consumes the tap, centre and show the window. */
    void clickMarker(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
        moveCamera(new CameraUpdate(marker.getPosition(), camera.zoom));
        marker.showInfoWindow();
    }

    /**
     * Stand-in internal, used by Marker. Builds the marker's info window as the real map does: the adapter's whole window, else its
     * contents in a plain frame, else the title and snippet. Without any of them nothing shows.
     */
    public final void showInfoWindow(Marker marker) {
        if (view == null) return;
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            View contents = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoContents(marker);
            if (contents == null && marker.getTitle() != null) {
                TextView text = new TextView(view.getContext());
                text.setText(marker.getSnippet() == null ? marker.getTitle()
                        : marker.getTitle() + "\n" + marker.getSnippet());
                contents = text;
            }
            if (contents != null) {
                if (contents.getParent() != null) ((ViewGroup) contents.getParent()).removeView(contents);
                LinearLayout frame = new LinearLayout(view.getContext());
                frame.setBackgroundColor(0xFFFFFFFF);
                int pad = (int) (8 * view.getResources().getDisplayMetrics().density);
                frame.setPadding(pad, pad, pad, pad);
                frame.addView(contents);
                window = frame;
            }
        }
        hideInfoWindow();
        if (window == null) return;
        if (window.getParent() != null) ((ViewGroup) window.getParent()).removeView(window);
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
        });
        infoMarker = marker;
        infoView = window;
        view.addView(window, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Stand-in internal: used by Marker. */
    public final void hideInfoWindow() {
        if (view != null && infoView != null) view.removeView(infoView);
        infoMarker = null;
        infoView = null;
    }

    /** Stand-in internal: used by Marker and Circle when they change. */
    public final void redraw() {
        if (view == null) return;
        view.requestLayout();
        view.invalidate();
    }

    /** Stand-in internal: used by Marker. */
    public final void removeMarker(Marker marker) {
        if (marker == infoMarker) hideInfoWindow();
        markers.remove(marker);
        redraw();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public interface CancelableCallback {
    }
}
