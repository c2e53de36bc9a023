/*
 * Shows a native ad as a list row. setData builds a template style from the app's background and
 * call-to-action colors, applies it to the row's template view, then gives that view the ad to
 * display.
 */
package com.fenvevo.sismos_v2.utils.adapters.home

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.utils.getColorCompat
import com.fenvevo.sismos_v2.utils.nativetemplates.NativeTemplateStyle
import com.fenvevo.sismos_v2.utils.nativetemplates.TemplateView

class UnifiedNativeAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun setData(unifiedNativeAd: UnifiedNativeAd) {
        val styles = NativeTemplateStyle.Builder()
                .withMainBackgroundColor(ColorDrawable(itemView.context.getColorCompat(R.color.background)))
                .withCallToActionBackgroundColor(ColorDrawable(itemView.context.getColorCompat(R.color.colorDodgers)))
                .build()

        // The row's layout must contain a TemplateView with the id my_template. The lookup is
        // repeated on every setData call.
        val template: TemplateView = itemView.findViewById(R.id.my_template)
        template.setStyles(styles)
        template.setNativeAd(unifiedNativeAd)
    }


}
