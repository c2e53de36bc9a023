// Stand-in for com.github.aakira.expandablelayout.ExpandableLayout (aakira expandable-layout,
// not served).
package com.github.aakira.expandablelayout;

public interface ExpandableLayout {
    void toggle();

    void expand();

    void collapse();

    boolean isExpanded();

    void setListener(ExpandableLayoutListener listener);
}
