// Stand-in for dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient (map-kit
// maps-core): the stand-in GoogleMap (stubs/maps) under map-kit's name, so its markers, camera,
// style and UI settings are the same readable state.
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MapStyleOptions;

public abstract class MapClient extends GoogleMap {
    protected MapClient() {
    }

    public static final class Style {
        private Style() {
        }

        public static final class Options extends MapStyleOptions {
            public Options(String json) {
                super(json);
            }
        }
    }
}
