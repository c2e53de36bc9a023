/*
 * Inflates premium_view_layout into itself when built, so it can be placed in XML or created in
 * code through the constructors that @JvmOverloads generates. It holds no state or logic beyond
 * the binding to those inflated children.
 */
package com.welvavo.earhquake.ui.componentsv3

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.PremiumViewLayoutBinding

class PremiumView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val viewBinding by viewBinding(PremiumViewLayoutBinding::bind)

    init {
        inflate(context, R.layout.premium_view_layout, this)
    }
}
