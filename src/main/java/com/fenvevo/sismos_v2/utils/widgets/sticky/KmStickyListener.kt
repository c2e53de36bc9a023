/*
 * Lets a sticky-header decoration ask an adapter which positions are headers, and get and bind
 * each header's layout.
 */
package com.fenvevo.sismos_v2.utils.widgets.sticky

import android.view.View

interface KmStickyListener {
    fun getHeaderLayout(headerPosition: Int?): Int?
    fun bindHeaderData(header: View, headerPosition: Int?)
    fun getHeaderPositionForItem(itemPosition: Int?): Int?
    fun isHeader(itemPosition: Int?): Boolean?
}
