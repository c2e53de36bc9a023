/*
 * Slider page offering a premium purchase. When the view is created, it gives PurchaseManager the
 * activity, registers itself as the result listener, and adds the manager as a lifecycle observer.
 * After billing setup finishes, SKUs load in a coroutine. showSkuProducts then wires btnGetPremium
 * to purchaseItem. Cancel, failure and already-owned outcomes appear as snackbar errors.
 */
package com.welvavo.earhquake.ui.slider.pages

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.welvavo.earhquake.R
import com.welvavo.earhquake.dependencies.purchase.PurchaseManager
import com.welvavo.earhquake.dependencies.purchase.Sku
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class FragmentGetPremiumSlider : BasePageFragment(R.layout.fragment_get_premium_slider), PurchaseManager.PurchaseResultListener {

    private val purchaseManager by inject<PurchaseManager>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPurchaseManager()

        lifecycleScope
    }

    private fun initPurchaseManager() {
        purchaseManager.provideActivity(requireActivity())
        purchaseManager.attachPurchaseListener(this)
        lifecycle.addObserver(purchaseManager)
        // The snackbar builder needs the activity to show the purchase messages below.
        snackBarBuilder.provideActivity(requireActivity())
    }

    override fun billingSetupFinished() {
        // The launch is tied to the fragment lifecycle, so the loading stops when the fragment is
        // destroyed.
        lifecycleScope.launch {
            purchaseManager.loadInventorySkus()
        }
    }

    override fun onSuccessPurchase() {
        super.onSuccessPurchase()
    }

    override fun onCancelPurchase() {
        snackBarBuilder.showError(getString(R.string.message_action_cancel))
    }

    override fun onFailedPurchase(exception: Exception?) {
        // A null exception or a null message shows nothing.
        exception?.message?.let {
            snackBarBuilder.showError(it)
        }
    }

    override fun onSkuAlreadyOwned() {
        snackBarBuilder.showError(getString(R.string.message_unhandled_exception_purchase))
    }

    override fun showSkuProducts(sku: Sku) {
        // The purchase button only gets a listener once a formatted price is present. Without one,
        // taps do nothing.
        if (sku.formattedPrice != null)
            // This requires the view to exist when the SKU callback arrives.
            view!!.findViewById<MaterialButton>(R.id.btnGetPremium).setOnClickListener {
                purchaseManager.purchaseItem()
            }
    }

    companion object {
        fun newInstance() = FragmentGetPremiumSlider()
    }
}
