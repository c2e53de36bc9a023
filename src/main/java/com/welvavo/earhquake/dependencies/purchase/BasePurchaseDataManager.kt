/*
 * Shared base for purchase managers: it keeps the host activity and the result listener passed in
 * through PurchaseManager, caches the last Sku in CacheManager, and sends purchase upgrades to the
 * repository. provideActivity must run before upgradePurchase, because the launch uses that
 * activity's lifecycle scope.
 */
package com.welvavo.earhquake.dependencies.purchase

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.dependencies.purchase.data.repository.PurchaseRepository
import com.welvavo.sosmex.lib.manager.CacheManager

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BasePurchaseDataManager(
    private val purchaseRepository: PurchaseRepository,
    private val userRepository: UserRepository,
    private val cacheManager: CacheManager
) : PurchaseManager, DefaultLifecycleObserver {

    /**
     * Reads as null when nothing is cached under the key or the cached value is not a Sku.
     */
    var cacheSkuProductInfo: Sku?
        get() = cacheManager.get(LAST_FORMATTED_PRICE) as? Sku
        set(value) {
            // Assigning null leaves the earlier cached Sku in place.
            value?.let {
                cacheManager.add(LAST_FORMATTED_PRICE, it)
            }
        }

    protected lateinit var activity: FragmentActivity

    protected var listenerPurchaseResult: PurchaseManager.PurchaseResultListener? = null

    override fun provideActivity(activity: FragmentActivity) {
        this.activity = activity
    }

    override fun attachPurchaseListener(listener: PurchaseManager.PurchaseResultListener) {
        this.listenerPurchaseResult = listener
    }

    /**
     * Once the owner is destroyed the listener is dropped, so later results are not delivered to
     * it.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        listenerPurchaseResult = null
    }

    /**
     * Runs in the activity's lifecycleScope, so the upgrade is cancelled if the activity is
     * destroyed first. The web id is fetched before the token is sent, and any error thrown by
     * either step is swallowed, leaving the caller only the returned Job.
     */
    fun upgradePurchase(token: String): Job = activity.lifecycleScope.launch {
        try {
            val webId = userRepository.getCurrentWebId()

            purchaseRepository.upgradePurchase(webId, token)
        } catch (e: Throwable) {
            // Upgrade failures are ignored
        }
    }

    companion object {
        const val LAST_FORMATTED_PRICE = "last_formatted_price"
    }
}
