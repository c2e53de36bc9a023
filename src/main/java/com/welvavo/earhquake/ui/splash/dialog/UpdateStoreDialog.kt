package com.welvavo.earhquake.ui.splash.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.welvavo.earhquake.R
import com.welvavo.earhquake.dependencies.StoreFeatureConfig
import org.koin.android.ext.android.inject

/**
 * Asks for the update that Remote Config forces, with its title and message. Its one button opens
 * this app's page in the store and leaves the dialog up, so the app stays blocked until updated.
 */
class UpdateStoreDialog : DialogFragment() {

    private val storeFeatureConfig: StoreFeatureConfig by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(ARG_TITLE))
            .setMessage(requireArguments().getString(ARG_MESSAGE))
            .setPositiveButton(R.string.button_text_update, null)
            .create().apply {
                // Set once shown, so the button opens the store without closing the dialog.
                setOnShowListener {
                    getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { openStore() }
                }
            }
    }

    private fun openStore() {
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(storeFeatureConfig.uriToReview + requireContext().packageName))
            )
        } catch (exception: ActivityNotFoundException) {
            exception.printStackTrace()
        }
    }

    companion object {
        const val TAG = "UpdateStoreDialog"
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        fun newInstance(title: String, message: String) = UpdateStoreDialog().apply {
            arguments = bundleOf(ARG_TITLE to title, ARG_MESSAGE to message)
        }
    }
}
