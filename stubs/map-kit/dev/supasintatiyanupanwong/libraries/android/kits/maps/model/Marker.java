// Stand-in for dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker (map-kit
// maps-core): only its Options, on the stand-in Google MarkerOptions.
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

import com.google.android.gms.maps.model.MarkerOptions;

public interface Marker {
    class Options extends MarkerOptions {
    }
}
