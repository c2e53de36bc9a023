/*
 * A row with a legend, an optional sub-legend and a switch. The texts come from XML attributes in
 * init and are written to the views in onFinishInflate. isChecked reads and writes the inner
 * switch, and user or programmatic changes are reported through onCheckedChanged once that
 * listener is attached.
 */
package com.welvavo.earhquake.ui.componentsv3

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.SwitchComponentBinding
import com.welvavo.sosmex.lib.extensions.asViewGone

class SwitchComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val viewBinding by viewBinding { SwitchComponentBinding.bind(this) }

    /**
     * Only onFinishInflate copies these into the text views, so assigning them later does not
     * change what is shown.
     */
    var legend = EMPTY_STRING
    var subLegend = EMPTY_STRING

    init {
        inflate(context, R.layout.switch_component, this)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it, R.styleable.SwitchComponent,
                0, 0
            )

            // getString returns null for an absent attribute, which is replaced by an empty
            // string.
            legend = typedArray.getString(R.styleable.SwitchComponent_legend) ?: EMPTY_STRING
            subLegend =
                typedArray.getString(R.styleable.SwitchComponent_subLegend) ?: EMPTY_STRING


            typedArray.recycle()
        }
    }

    /**
     * Receives the new state each time the inner switch changes after onFinishInflate, including
     * changes made through the isChecked setter.
     */
    var onCheckedChanged: ((Boolean) -> Unit)? = null

    var isChecked: Boolean
        get() = viewBinding.switchComponent.isChecked
        set(value) {
            viewBinding.switchComponent.isChecked = value
        }

    override fun onFinishInflate() {
        super.onFinishInflate()

        with(viewBinding) {

            tvLegend.text = legend
            tvSubLegend.text = subLegend
            // The empty check decides the sub-legend's visibility through asViewGone.
            tvSubLegend.visibility = subLegend.isEmpty().asViewGone()

            // The listener is attached only here, so state changes made before inflation finishes
            // are not reported.
            switchComponent.setOnCheckedChangeListener { _, isChecked ->
                onCheckedChanged?.invoke(isChecked)
            }
        }
    }

    companion object {
        private const val EMPTY_STRING = ""
    }

}
