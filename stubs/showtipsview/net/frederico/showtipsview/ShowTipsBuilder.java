// Stand-in for net.frederico.showtipsview.ShowTipsBuilder (ShowTipsView, not served).
package net.frederico.showtipsview;

import android.app.Activity;
import android.view.View;

public class ShowTipsBuilder {
    private final ShowTipsView view;

    public ShowTipsBuilder(Activity activity) {
        view = new ShowTipsView(activity);
    }

    public ShowTipsBuilder setTarget(View target) {
        view.target = target;
        return this;
    }

    public ShowTipsBuilder setTitle(String title) {
        view.title.setText(title);
        return this;
    }

    public ShowTipsBuilder setDescription(String description) {
        view.description.setText(description);
        return this;
    }

    public ShowTipsBuilder setBackgroundAlpha(int alpha) {
        view.backgroundAlpha = alpha;
        return this;
    }

    public ShowTipsBuilder setDelay(int delay) {
        view.delay = delay;
        return this;
    }

    public ShowTipsBuilder setCloseButtonColor(int color) {
        view.button.setBackgroundColor(color);
        return this;
    }

    public ShowTipsBuilder setCloseButtonTextColor(int color) {
        view.button.setTextColor(color);
        return this;
    }

    public ShowTipsBuilder setButtonText(String text) {
        view.button.setText(text);
        return this;
    }

    public ShowTipsView build() {
        return view;
    }
}
