package dialog.listeners

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.ui.home.HomeActivity

/**
 * Legal options of the home toolbar, in the dialog's order: the privacy policy, then the terms and
 * conditions; each opens its page.
 */
class LegalOptionsListener(private val activity: HomeActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val url = activity.getString(if (which == 0) R.string.url_privacy_policy else R.string.url_termins_conditions)
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
