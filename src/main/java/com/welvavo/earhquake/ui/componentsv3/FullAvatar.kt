/*
 * Avatar view that inflates its own layout and shows an image chosen by an XML attribute, falling
 * back to the default avatar drawable when that attribute is missing.
 */
package com.welvavo.earhquake.ui.componentsv3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import com.welvavo.earhquake.R
import com.welvavo.earhquake.databinding.FullAvatarLayoutBinding

class FullAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet ?= null,
    defStyleAttr : Int = 0
): RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so in previews the layout is inflated here and bound
     * eagerly. At runtime binding waits until viewBinding is first read.
     */
    private val viewBindingDelegate: ViewBindingProperty<FullAvatar, FullAvatarLayoutBinding> =
        if (isInEditMode) { EagerViewBindingProperty(FullAvatarLayoutBinding.bind(View.inflate(context, R.layout.full_avatar_layout, this))) }
        else { LazyViewBindingProperty(emptyVbCallback()) { viewGroup: ViewGroup -> FullAvatarLayoutBinding.bind(viewGroup) } }

    private val viewBinding : FullAvatarLayoutBinding by viewBindingDelegate

    private var imageSrc : Int? = null

    init {
        // At runtime the layout is inflated only here, because the delegate above inflates only in
        // edit mode; inflating in both places would add the children twice.
        if (!isInEditMode) View.inflate(context, R.layout.full_avatar_layout, this)
        if (attrs != null){
            with(context.obtainStyledAttributes(attrs, R.styleable.FullAvatar, 0, 0)){
                imageSrc = getResourceId(
                    0,
                    R.drawable.ic_avatar_v3
                )
                // The resource id is already copied into imageSrc, so recycling before it is used
                // loses nothing.
                recycle()
                // At runtime this first read binds the views lazily; with no attrs this line never
                // runs, and the avatar keeps whatever image the inflated layout shows.
                viewBinding.ivAvatar.setImageResource(imageSrc!!)
            }
        }
    }

}
