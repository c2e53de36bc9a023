// Stand-in for com.google.android.gms.maps.model.MapStyleOptions (play-services-maps): keeps the
// style JSON it was given.
package com.google.android.gms.maps.model;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class MapStyleOptions {
    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    /** Reads the style JSON from a raw resource (UTF-8). */
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            return new MapStyleOptions(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalArgumentException("Unable to read the style resource " + resourceId, e);
        }
    }

    /** Stand-in readable state: the style JSON. */
    public String getJson() {
        return json;
    }
}
