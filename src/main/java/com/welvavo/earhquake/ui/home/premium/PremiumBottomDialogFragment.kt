/*
 * Shows a bottom sheet that offers a premium purchase and reacts to purchase-manager callbacks.
 * Once the view exists, the snackbar builder and purchase manager receive the activity, and the
 * manager observes this fragment's lifecycle. When billing setup finishes, SKUs load in a
 * coroutine. A SKU with a formatted price fills in the price and enables the buy button, while
 * cancel and failure dismiss the sheet.
 */
package com.welvavo.earhquake.ui.home.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.welvavo.earhquake.R
import com.welvavo.earhquake.base.BaseBottomSheetDialogFragment
import com.welvavo.earhquake.dependencies.purchase.PurchaseManager
import com.welvavo.earhquake.dependencies.purchase.Sku
import com.welvavo.earhquake.utils.SnackBarBuilder
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class PremiumBottomDialogFragment : BaseBottomSheetDialogFragment(),
    PurchaseManager.PurchaseResultListener {
    companion object {
        fun newInstance(): PremiumBottomDialogFragment {
            return PremiumBottomDialogFragment()
        }
    }

    private val purchaseManager by inject<PurchaseManager>()
    private val snackBarBuilder by inject<SnackBarBuilder>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.premium_view_layout, container, false)
    }

    override fun onSuccessPurchase() {
        super.onSuccessPurchase()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        snackBarBuilder.provideActivity(requireActivity())
        initPurchaseManager()
    }

    private fun initPurchaseManager() {
        purchaseManager.provideActivity(requireActivity())
        // The host activity, not this fragment, is registered as the listener, and the cast throws
        // ClassCastException if the activity does not implement PurchaseResultListener.
        purchaseManager.attachPurchaseListener(requireActivity() as PurchaseManager.PurchaseResultListener)
        lifecycle.addObserver(purchaseManager)
    }

    override fun billingSetupFinished() {
        // The launched load is cancelled when this fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            purchaseManager.loadInventorySkus()
        }
    }

    override fun onCancelPurchase() {
        dismiss()
        snackBarBuilder.showError(getString(R.string.message_action_cancel))
    }

    override fun onFailedPurchase(exception: Exception?) {
        // A null exception or message dismisses the sheet without any snackbar.
        exception?.message?.let { snackBarBuilder.showError(it) }
        dismiss()
    }

    override fun onSkuAlreadyOwned() {
        snackBarBuilder.showError(getString(R.string.message_unhandled_exception_purchase))
    }

    override fun showSkuProducts(sku: Sku) {
        // With a null price, this method sets neither the text nor a click listener on the button.
        sku.formattedPrice?.let {
            // view!! throws if this callback arrives after the view is destroyed.
            view!!.findViewById<TextView>(R.id.tvPrincipalPricePremium).text = it
            view!!.findViewById<MaterialButton>(R.id.btnGetPremium).setOnClickListener {
                purchaseManager.purchaseItem()
            }
        }
    }
}
