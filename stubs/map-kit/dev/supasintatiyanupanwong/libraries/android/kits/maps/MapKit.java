// Stand-in for dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit (map-kit maps-core),
// built on the stand-in Google map (stubs/maps), as map-kit's Google backend is on the real one.
package dev.supasintatiyanupanwong.libraries.android.kits.maps;

import android.content.Context;

import com.google.android.gms.maps.model.MapStyleOptions;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.BitmapDescriptor;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.CameraUpdate;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;

/**
 * Hands out one shared bitmap-descriptor factory and one camera-update factory, and builds
 * coordinates, marker options and style options, the latter from a raw resource's JSON.
 */
public final class MapKit {
    private static final BitmapDescriptor.Factory BITMAP_DESCRIPTORS = new BitmapDescriptor.Factory();
    private static final CameraUpdate.Factory CAMERA_UPDATES = new CameraUpdate.Factory();

    private MapKit() {
    }

    public static BitmapDescriptor.Factory getBitmapDescriptorFactory() {
        return BITMAP_DESCRIPTORS;
    }

    public static CameraUpdate.Factory getCameraUpdateFactory() {
        return CAMERA_UPDATES;
    }

    public static LatLng newLatLng(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    public static Marker.Options newMarkerOptions() {
        return new Marker.Options();
    }

    public static MapClient.Style.Options newMapStyleOptions(Context context, int resourceId) {
        return new MapClient.Style.Options(MapStyleOptions.loadRawResourceStyle(context, resourceId).getJson());
    }

    public interface OnMapReadyCallback {
        void onMapReady(MapClient map);
    }
}
