/*
 * Expandable layout listener that flips an arrow icon, pointing it up as the layout starts to open
 * and down as it starts to close. It ignores the other events.
 */
package com.fenvevo.sismos_v2.utils.widgets;

import android.widget.ImageView;

import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.fenvevo.sismos_v2.R;

public class ExpandableListenerCustom implements ExpandableLayoutListener {

    public ImageView imageView;

    public ExpandableListenerCustom(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
    }

    @Override
    public void onPreOpen() {
        // Swapped in the pre-open step, so the icon changes before the expand animation runs.
        imageView.setImageResource(R.drawable.ic_arrow_up);
    }

    @Override
    public void onPreClose() {
        imageView.setImageResource(R.drawable.ic_arrow_down);
    }

    @Override
    public void onOpened() {
    }

    @Override
    public void onClosed() {
    }
}
