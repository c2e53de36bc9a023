/*
 * Slides a view with a translationY animation when the window's visible bottom shifts, as when the
 * soft keyboard opens or closes. The constructor records the initial visible bottom and a
 * threshold of a quarter of it. Each layout pass compares the new bottom with the value seen on
 * the previous pass.
 */
package com.fenvevo.sismos_v2.utils.widgets;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Clase que se encarga de ajustar los EditText mediante una animación
 *
 */
public class AdjustingViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public View view; //View principal del Activity
    public int initialBottom;
    public int lastBottom;
    public final int threshold;

    public AdjustingViewGlobalLayoutListener(View view) {
        this.view = view;
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        initialBottom = rect.bottom;
        // With an initial bottom of 2000 px the threshold is 500 px, and smaller shifts are
        // handled as minor resizes.
        threshold = initialBottom / 4;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);

        int[] viewCoord = {0 , 0};
        view.getLocationOnScreen(viewCoord);
        int viewBottomCoord = viewCoord[1] + view.getHeight();

        ObjectAnimator anim = null;

        int currentBottom = rect.bottom;

        // lastBottom starts at 0, so on the first pass deltaBottom is large and negative. That
        // sends it into the closed branch, which resets translation to 0.
        int deltaBottom = lastBottom - currentBottom;

        if(Math.abs(deltaBottom) > threshold) {
            boolean isKeyBoardOpened = deltaBottom > 0;
            // The keyboard height minus the gap below the view gives the overlap, and the view
            // moves up by only that much.
            int delta = deltaBottom - (initialBottom - viewBottomCoord);

            if(isKeyBoardOpened) {
                anim = ObjectAnimator.ofFloat(view, "translationY", -delta);
            } else {
                if (Math.abs(deltaBottom) > ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin){
                    anim = ObjectAnimator.ofFloat(view, "translationY", 0f);
                }
            }
        } else {
            if(initialBottom - rect.bottom > threshold && deltaBottom != 0) {
                anim = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY() - deltaBottom);
            }
        }

        if(anim != null) {
            anim.start();
        }
        lastBottom = rect.bottom;
    }

}
