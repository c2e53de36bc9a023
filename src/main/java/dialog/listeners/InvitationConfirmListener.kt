package dialog.listeners

import com.fenvevo.sismos_v2.ui.home.HomeActivity
import com.fenvevo.sismos_v2.utils.AppUtils
import com.fenvevo.sismos_v2.utils.widgets.DialogHelper

/**
 * SOSMEX invitation of the home screen: accepting records the event and opens SOSMEX in the store.
 */
class InvitationConfirmListener(private val activity: HomeActivity) : DialogHelper.DialogHelperListener {

    override fun onFinishDismiss(answer: Boolean) {
        if (answer) {
            activity.sendEventInvitationSosmex()
            AppUtils.openAppInGooglePlay(activity)
        }
    }
}
