/*
 * Groups FAQResponse entries under one title so the expandable list widget can show them as a
 * single collapsible section.
 */
package com.fenvevo.sismos_v2.io.api.models.FAQ;

import com.fenvevo.sismos_v2.utils.widgets.expandableRecyclerView.models.ExpandableGroup;

import java.util.List;

public class ExpandableGroupFAQ extends ExpandableGroup<FAQResponse> {

    public ExpandableGroupFAQ(String title, List<FAQResponse> items) {
        super(title, items);
    }
}
