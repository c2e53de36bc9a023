/*
 * Hosts the onboarding tutorial as a pager of pages. On creation it logs the tutorial start and
 * builds the adapter, whose set of pages depends on whether the current user's name requires
 * editing. Pages move the pager and end the tutorial through the PageCommunication callbacks. The
 * permission callbacks close the screen with a result code that the launching screen receives.
 */
package com.welvavo.earhquake.ui.slider

import android.app.Activity
import android.os.Bundle
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.base.BaseActivity
import com.welvavo.earhquake.ui.slider.adapter.ViewPagerAdapter
import com.welvavo.earhquake.ui.slider.pages.BasePageFragment
import com.welvavo.earhquake.utils.SnackBarBuilder
import com.welvavo.earhquake.utils.widgets.NonSwipeableViewPager
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.welvavo.sosmex.lib.handler.UserValidator
import com.intentfilter.androidpermissions.PermissionManager
import kotlinx.android.synthetic.main.activity_slider.*
import org.koin.android.ext.android.inject

class SliderActivity : BaseActivity(), BasePageFragment.PageCommunication,
    PermissionManager.PermissionRequestListener {

    private val userRepository: UserRepository by inject()
    private val userValidator: UserValidator by inject()
    private val analyticsRepository: AnalyticsRepository by inject()
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slider)
        // Called after setContentView because initView reads viewPagerContainer from the inflated
        // layout.
        initView()
    }

    override fun onBackPressed() {
        viewPagerContainer?.let {
            // Back moves one page left while past the first page, for example from page 2 to page
            // 1; only on page 0 does the default back handling close the screen.
            if (it.currentItem > 0) {
                it.currentItem = viewPagerContainer.currentItem - 1
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun initView() {
        analyticsRepository.trackEvent(TUTORIAL_BEGIN)
        viewPagerAdapter = ViewPagerAdapter(
            supportFragmentManager,
            userValidator.requiresEdition(userRepository.currentUser()?.name ?: "")
        )
        viewPagerContainer.adapter = viewPagerAdapter
    }

    override fun navigateNext() {
        viewPagerContainer?.let { it.setCurrentItem(it.currentItem + 1, true) }
    }

    override fun navigatePrevious() {
        viewPagerContainer?.let { it.setCurrentItem(it.currentItem - 1, true) }
    }

    /**
     * Called when a page reports the end of the tutorial; RESULT_OK tells the launching screen
     * that the tutorial finished.
     */
    override fun onFinishSlider() {
        analyticsRepository.trackEvent(TUTORIAL_COMPLETE)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onPermissionGranted() {
        snackBarBuilder.showSuccess(getString(R.string.message_thanks_granted_permission))
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Denial still closes the tutorial, but with RESULT_CANCELED so the caller can tell it apart
     * from a grant or a completion.
     */
    override fun onPermissionDenied() {
        snackBarBuilder.showError(getString(R.string.message_permission_denied))
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        const val TUTORIAL_BEGIN = "tutorial_begin"
        const val TUTORIAL_COMPLETE = "tutorial_complete"
    }
}
