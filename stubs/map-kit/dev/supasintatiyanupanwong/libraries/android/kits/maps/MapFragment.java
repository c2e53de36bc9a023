// Stand-in for dev.supasintatiyanupanwong.libraries.android.kits.maps.MapFragment (map-kit
// maps-core): a plain fragment whose view is the stand-in Google MapView drawing its MapClient.
// The map is ready at once: getMapAsync calls back on the main looper.
package dev.supasintatiyanupanwong.libraries.android.kits.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.MapView;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;

public class MapFragment extends Fragment {
    private final MapClient map = new MapClient() {
    };

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapView(inflater.getContext(), map) {
        };
    }

    public final void getMapAsync(MapKit.OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
