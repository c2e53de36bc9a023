// Stand-in for net.frederico.showtipsview.ShowTipsView (ShowTipsView): after the delay, a
// full-screen overlay on the activity's content, dimmed black at the background alpha with a white
// ring around the target, showing the title, the description and the close button; the button
// removes the overlay.
package net.frederico.showtipsview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShowTipsView extends FrameLayout {
    final TextView title;
    final TextView description;
    final Button button;
    View target;
    int backgroundAlpha = 128;
    int delay;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    ShowTipsView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.WHITE);
        ring.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        description = new TextView(context);
        description.setTextColor(Color.WHITE);
        description.setTextSize(16);
        button = new Button(context);
        button.setOnClickListener(v -> ((ViewGroup) getParent()).removeView(this));
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(title);
        box.addView(description);
        box.addView(button);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.postDelayed(() -> content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT)), delay);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.argb(backgroundAlpha, 0, 0, 0));
        if (target == null || !target.isShown()) return;
        int[] at = new int[2];
        int[] here = new int[2];
        target.getLocationInWindow(at);
        getLocationInWindow(here);
        canvas.drawCircle(at[0] - here[0] + target.getWidth() / 2f, at[1] - here[1] + target.getHeight() / 2f,
                Math.max(target.getWidth(), target.getHeight()) / 2f + ring.getStrokeWidth(), ring);
    }
}
