/*
 * Hosts a premium purchase flow on a pager that can't be swiped, paired with a PurchaseManager
 * that receives this activity, this listener and this lifecycle. When billing setup finishes, SKUs
 * load in a coroutine. A SKU with a price opens the premium page, and finishing the slider starts
 * the purchase. Purchase results appear as snackbars; success and failure close the activity,
 * while cancel and already-owned keep it open.
 */
package com.welvavo.earhquake.ui.home.purchase

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.welvavo.earhquake.R
import com.welvavo.earhquake.dependencies.purchase.PurchaseManager
import com.welvavo.earhquake.dependencies.purchase.Sku
import com.welvavo.earhquake.ui.base.BaseActivity
import com.welvavo.earhquake.ui.home.purchase.adapter.ViewPagerPurchaseAdapter
import com.welvavo.earhquake.ui.home.purchase.pages.BasePagePurchaseFragment
import com.welvavo.earhquake.ui.home.purchase.pages.FragmentGetPremiumPurchase
import com.welvavo.earhquake.utils.navigateFragment
import com.welvavo.earhquake.utils.widgets.NonSwipeableViewPager

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class PurchaseActivity : BaseActivity(),
    BasePagePurchaseFragment.PageCommunication,
    PurchaseManager.PurchaseResultListener {
    private var viewPagerAdapter: ViewPagerPurchaseAdapter? = null
    private val purchaseManager by inject<PurchaseManager>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase)
        initView()
    }

    /**
     * Hands the activity and listener to the manager before registering it as a lifecycle
     * observer, so lifecycle callbacks it receives on registration already have both.
     */
    override fun initView() {
        snackBarBuilder.provideActivity(this)
        purchaseManager.provideActivity(this)
        purchaseManager.attachPurchaseListener(this)
        lifecycle.addObserver(purchaseManager)
    }

    override fun startNavigation() {
        viewPagerAdapter = ViewPagerPurchaseAdapter(supportFragmentManager)
        findViewById<NonSwipeableViewPager>(R.id.viewPagerContainerPurchase).adapter =
            viewPagerAdapter
    }

    override fun navigateNext() {
        findViewById<NonSwipeableViewPager>(R.id.viewPagerContainerPurchase)?.apply {
            setCurrentItem(currentItem + 1, true)
        }
    }

    override fun navigatePrevious() {
        findViewById<NonSwipeableViewPager>(R.id.viewPagerContainerPurchase)?.apply {
            setCurrentItem(currentItem - 1, true)
        }
    }

    /**
     * Replaces the default back behaviour. Without an adapter it just finishes. On the first page
     * it finishes and starts the activity again with its own intent; otherwise it steps back one
     * page.
     */
    override fun onBackPressed() {
        viewPagerAdapter?.let {
            val viewPager = findViewById<NonSwipeableViewPager>(R.id.viewPagerContainerPurchase)
            when {
                viewPager.currentItem == 0 -> {
                    finish()
                    startActivity(intent)
                }
                viewPager.currentItem <= it.count -> {
                    viewPager.currentItem = viewPager.currentItem - 1
                }
            }
        } ?: kotlin.run {
            finish()
        }
    }

    override fun onFinishSlider() {
        purchaseManager.purchaseItem()
    }

    override fun providePurchaseDataManager(): PurchaseManager {
        return purchaseManager
    }

    override fun billingSetupFinished() {
        lifecycleScope.launch {
            purchaseManager.loadInventorySkus()
        }
    }

    override fun onSuccessPurchase() {
        snackBarBuilder.showSuccess(getString(R.string.message_success_purchase))
        finish()
    }

    override fun onCancelPurchase() {
        snackBarBuilder.showError(getString(R.string.message_action_cancel))
    }

    /**
     * The error snackbar is shown only when the exception carries a message, but the activity
     * finishes either way.
     */
    override fun onFailedPurchase(exception: Exception?) {
        exception?.message?.let {
            snackBarBuilder.showError(it)
        }
        finish()
    }

    override fun onSkuAlreadyOwned() {
        snackBarBuilder.showError(getString(R.string.message_unhandled_exception_purchase))
    }

    /**
     * A SKU without a formatted price opens nothing.
     */
    override fun showSkuProducts(sku: Sku) {
        sku.formattedPrice?.let {
            startFragmentPremiumPurchase(it)
        }
    }

    /**
     * Forwards results so the purchase manager can handle those tied to its own requests.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        purchaseManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun startFragmentPremiumPurchase(price: String) {
        navigateFragment(FragmentGetPremiumPurchase.newInstance(formattedPrice = price))
    }
}
