// Stand-in for com.google.android.gms.maps.MapView (play-services-maps): a plain view that draws
// its map's state (no tiles): a background in the map type's or style's colour, the visible
// circles and the marker icons, placed by Web Mercator around the camera target at its zoom. It
// hosts the info window above its marker and passes marker taps to the map.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MapView extends FrameLayout {
    private static final Pattern COLOR = Pattern.compile("#[0-9a-fA-F]{6}");
    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected MapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        map.view = this;
        map.infoMarker = null;
        map.infoView = null;
        setWillNotDraw(false);
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.camera.zoom) * getResources().getDisplayMetrics().density;
    }

    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private PointF toScreen(LatLng p) {
        double size = worldSize();
        LatLng c = map.camera.target;
        return new PointF((float) ((x(p) - x(c)) * size + getWidth() / 2.0),
                (float) ((y(p) - y(c)) * size + getHeight() / 2.0));
    }

    private Drawable icon(Marker marker) {
        BitmapDescriptor d = marker.getIcon();
        if (d != null && d.getBitmap() != null) return new BitmapDrawable(getResources(), d.getBitmap());
        if (d != null && d.getResourceId() != 0) return getContext().getDrawable(d.getResourceId());
        // With no icon set, a plain red circle stands in for the real map's default pin.
        ShapeDrawable pin = new ShapeDrawable(new OvalShape());
        pin.getPaint().setColor(Color.RED);
        return pin;
    }

    /** The icon's rectangle, its bottom centre on the marker's position. */
    private Rect bounds(Marker marker, Drawable icon) {
        int fallback = (int) (24 * getResources().getDisplayMetrics().density);
        int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : fallback;
        int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : fallback;
        PointF p = toScreen(marker.getPosition());
        return new Rect((int) p.x - w / 2, (int) p.y - h, (int) p.x - w / 2 + w, (int) p.y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Matcher m = COLOR.matcher(map.style == null ? "" : map.style.getJson());
        // Only the first six-digit hex colour in the style JSON is used, as a flat fill, whereas
        // the real map applies each style rule to its features.
        canvas.drawColor(m.find() ? Color.parseColor(m.group())
                : map.mapType == GoogleMap.MAP_TYPE_TERRAIN ? 0xFFDCE6CC : 0xFFEDE9E0);
        for (Circle circle : map.circles) {
            if (!circle.isVisible()) continue;
            PointF p = toScreen(circle.getCenter());
            float r = (float) (circle.getRadius() * worldSize()
                    / (40075016.686 * Math.cos(Math.toRadians(circle.getCenter().latitude))));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(p.x, p.y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getStrokeWidth());
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(p.x, p.y, r, paint);
        }
        for (Marker marker : map.markers) {
            Drawable icon = icon(marker);
            icon.setBounds(bounds(marker, icon));
            icon.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View window = map.infoView;
        if (window == null) return;
        Rect r = bounds(map.infoMarker, icon(map.infoMarker));
        int l = r.centerX() - window.getMeasuredWidth() / 2;
        int t = r.top - window.getMeasuredHeight();
        window.layout(l, t, l + window.getMeasuredWidth(), t + window.getMeasuredHeight());
    }

    /** A tap on a marker's icon clicks the topmost one; a tap elsewhere closes the info window. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The real map pans and zooms on drags and pinches; here only the lift of a finger counts,
        // as a tap, so the camera moves only through code or a marker tap.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            if (bounds(marker, icon(marker)).contains((int) event.getX(), (int) event.getY())) {
                map.clickMarker(marker);
                return true;
            }
        }
        map.hideInfoWindow();
        return true;
    }
}
