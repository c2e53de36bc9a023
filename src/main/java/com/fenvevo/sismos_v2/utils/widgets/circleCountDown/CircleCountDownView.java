package com.fenvevo.sismos_v2.utils.widgets.circleCountDown;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenvevo.sismos_v2.R;

/**
 * A ring that counts one time unit down: the number left in the middle and an arc for its share of
 * the ring's range (setEndTime). It starts from setInitTime; every later tick given to setTime
 * takes one unit off, and the tick that reaches zero calls the listener. While spinning, the arc
 * starts at a point that turns with the clock (one turn a minute), so it moves on each redraw.
 */
public class CircleCountDownView extends View {

    public interface OnFinishListener {
        void onFinish();
    }

    private static final float STROKE_DP = 4f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    private long endTime = 60L;
    private long value;
    /** millis of the last tick; -1 before the first, which only starts the count. */
    private long lastMillis = -1;
    private boolean spinning = true;
    private boolean textShown = true;
    private OnFinishListener listener;

    public CircleCountDownView(Context context) {
        this(context, null);
    }

    public CircleCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = STROKE_DP * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        invalidate();
    }

    public long getEndTime() {
        return endTime;
    }

    public void setInitTime(int initTime) {
        value = initTime;
        lastMillis = -1;
        invalidate();
    }

    /**
     * One tick of the timer that drives this ring: millisUntilFinished of that timer and the
     * ring's range. Zero millis pins the ring at zero.
     */
    public void setTime(long millisUntilFinished, long max) {
        endTime = max;
        if (millisUntilFinished <= 0) {
            boolean reached = value > 0;
            value = 0;
            if (reached && listener != null) {
                listener.onFinish();
            }
        } else if (lastMillis >= 0 && millisUntilFinished < lastMillis && value > 0) {
            value--;
            if (value == 0 && listener != null) {
                listener.onFinish();
            }
        }
        lastMillis = millisUntilFinished;
        invalidate();
    }

    public void spin(boolean spin) {
        spinning = spin;
        invalidate();
    }

    public void showText(boolean show) {
        textShown = show;
        invalidate();
    }

    public void setListener(OnFinishListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        canvas.drawOval(bounds, ringPaint);
        float sweep = endTime > 0 ? 360f * Math.min(value, endTime) / endTime : 0f;
        float start = spinning ? -90f + (SystemClock.uptimeMillis() % 60000L) * 360f / 60000L : -90f;
        canvas.drawArc(bounds, start, sweep, false, arcPaint);
        if (textShown) {
            float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(value), bounds.centerX(), y, textPaint);
        }
    }
}
