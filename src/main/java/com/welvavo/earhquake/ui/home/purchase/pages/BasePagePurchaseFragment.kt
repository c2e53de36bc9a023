/*
 * Base for each page of the purchase slider: it reaches the hosting activity through
 * PageCommunication and wires the buttons that the pages share. onAttach casts the context to
 * PageCommunication, so every host activity must implement it or attaching fails with
 * ClassCastException. onViewCreated then calls initView, which shows or hides the premium button
 * from the purchase manager's answer and sets the click actions. Subclasses set
 * finishActivityOnPressedButton to choose whether the secondary button closes the activity or asks
 * the host for the next page.
 */
package com.welvavo.earhquake.ui.home.purchase.pages

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import com.welvavo.earhquake.dependencies.purchase.PurchaseManager
import com.welvavo.earhquake.ui.base.BaseFragmentV2
import com.fenvevo.sismos_v2.R
import kotlinx.coroutines.launch

abstract class BasePagePurchaseFragment(
    @LayoutRes
    layoutRes: Int
) : BaseFragmentV2(layoutRes) {

    /**
     * Assigned in onAttach, so it is ready before any view callback uses it.
     */
    protected lateinit var communication: PageCommunication
    // podria en este caso sacarlo como parcelable data como un saveable state ?
    // es solamente para este caso
    protected var finishActivityOnPressedButton: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        communication = (context as PageCommunication)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initView() {
        // The check runs in lifecycleScope, so it may suspend. The button is shown only when the
        // check returns false. The view is looked up again afterwards, and the null-safe call
        // skips the update if the view is gone by then.
        lifecycleScope.launch {
            val isPurchaseAvailableInFlag =
                communication.providePurchaseDataManager().verifyPurchaseAvailable()
            view?.findViewById<View>(R.id.btnGetPremium)?.visibility =
                if (!isPurchaseAvailableInFlag) View.VISIBLE else View.GONE
        }
        // Lookups use ?., so a layout without these ids simply gets no listener.
        view?.findViewById<View>(R.id.btnGetPremium)?.setOnClickListener {
            communication.onFinishSlider()
        }

        view?.findViewById<View>(R.id.tvBtnOtherMomentGetPremiumNext)
            ?.setOnClickListener {
                // The flag is read at click time, not here, so a subclass can still set it after
                // super.onViewCreated has returned.
                if (finishActivityOnPressedButton) {
                    requireActivity().finish()
                } else {
                    communication.navigateNext()
                }
            }
    }

    /**
     * Contract the hosting activity implements so pages can move the slider and reach the purchase
     * manager.
     */
    interface PageCommunication {
        fun navigateNext()
        fun navigatePrevious()
        fun onFinishSlider()
        fun startNavigation()
        fun providePurchaseDataManager(): PurchaseManager
    }

}
