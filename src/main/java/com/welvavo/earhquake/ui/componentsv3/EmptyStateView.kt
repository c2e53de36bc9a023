/*
 * Empty-state panel that shows a description text and keeps an image resource id, both set from
 * XML attributes or from code; show and hide toggle both the inner root layout and the view
 * itself.
 */
package com.welvavo.earhquake.ui.componentsv3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvavo.earhquake.R
import com.welvavo.sosmex.lib.extensions.gone
import com.welvavo.sosmex.lib.extensions.visible

class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var imageReference: Int? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.empty_state_layout, this, true)

        if(attrs != null) {
            try {
                with(context.obtainStyledAttributes(attrs, R.styleable.EmptyStateView, 0, 0)) {

                    // Index 1 of the EmptyStateView styleable holds the image and index 0 holds
                    // the description; 0 means the attribute was absent.
                    imageReference = getResourceId(1, 0)

                    val descriptionReference = getResourceId(0, 0)
                    try {
                        // If no description was given, getString(0) throws; the outer catch prints
                        // the stack trace, and the finally block still recycles the typed array.
                        findViewById<TextView>(R.id.tvDescriptionEmptyState).text = resources.getString(descriptionReference)
                    } finally {
                        recycle()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun setImageSource(resource: Int) {
        imageReference = resource
    }

    /**
     * Replaces any description set from XML.
     */
    fun setDescription(@StringRes resource: Int) {
        findViewById<TextView>(R.id.tvDescriptionEmptyState).text = context.getString(resource)
    }

    fun show() {
        this.findViewById<ConstraintLayout>(R.id.emptyRootLayout)?.visible()
        visible()
    }

    fun hide() {
        this.findViewById<ConstraintLayout>(R.id.emptyRootLayout).gone()
        gone()
    }
}
