// Stand-in for com.google.android.gms.maps.model.Circle (play-services-maps): a circle on the
// stand-in GoogleMap, drawn while visible.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * Shape and colours stay as the options set them, while the library's Circle also has a setter for
 * each.
 */
public final class Circle {
    private final GoogleMap map;
    private final CircleOptions options;
    private boolean visible = true;

    /** Stand-in internal: made by GoogleMap.addCircle. */
    public Circle(GoogleMap map, CircleOptions options) {
        this.map = map;
        this.options = options;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        map.redraw();
    }

    public boolean isVisible() {
        return visible;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }
}
