package dialog.listeners

import com.fenvevo.sismos_v2.ui.home.HomeActivity
import com.fenvevo.sismos_v2.utils.widgets.DialogHelper

/**
 * Logout confirmation of the home screen: accepting signs the user out.
 */
class LogoutConfirmListener(private val activity: HomeActivity) : DialogHelper.DialogHelperListener {

    override fun onFinishDismiss(answer: Boolean) {
        if (answer) {
            activity.presenter.logOut()
        }
    }
}
