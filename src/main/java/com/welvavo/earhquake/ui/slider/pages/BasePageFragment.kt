/*
 * Base class for slider pages. On attach it takes the host context as the page-to-host channel.
 * Once the view exists, it wires the optional next and finish buttons to that host. Subclasses
 * supply the layout and may replace initView.
 */
package com.welvavo.earhquake.ui.slider.pages

import android.content.Context
import android.os.Bundle
import android.view.View
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.base.BaseFragmentV2

abstract class BasePageFragment(
    layoutRes: Int
) : BaseFragmentV2(layoutRes) {

    protected lateinit var communication: PageCommunication

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement PageCommunication, or this cast throws when the
        // fragment attaches.
        communication = context as PageCommunication
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initView() {
        // Safe calls let layouts without either button skip that wiring.
        view?.findViewById<View>(R.id.btnNext)?.setOnClickListener {
            communication.navigateNext()
        }

        view?.findViewById<View>(R.id.tvBtnAllBenefits)?.setOnClickListener {
            communication.onFinishSlider()
        }
    }

    interface PageCommunication {
        fun navigateNext()
        fun navigatePrevious()
        fun onFinishSlider()
    }
}
