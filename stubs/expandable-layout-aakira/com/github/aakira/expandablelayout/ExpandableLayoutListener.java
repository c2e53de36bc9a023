// Stand-in for com.github.aakira.expandablelayout.ExpandableLayoutListener (aakira
// expandable-layout).
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
