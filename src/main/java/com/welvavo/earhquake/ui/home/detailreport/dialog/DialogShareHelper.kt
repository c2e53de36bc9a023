/*
 * Asks the user whether to share the report content through an alert dialog and passes the choice
 * to a DialogShareListener set by the caller. The listener is kept in a plain field, not in the
 * arguments, so setDialogShareListener must be called before the dialog is shown. After the dialog
 * is built, its window gets a custom animation style.
 */
package com.welvavo.earhquake.ui.home.detailreport.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.welvavo.earhquake.R
import com.intentfilter.androidpermissions.PermissionManager

class DialogShareHelper: DialogFragment() {

    companion object {
        fun newInstance() = DialogShareHelper().apply {
            arguments = Bundle()
        }
    }

    private var mDialogShareListener :DialogShareListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).apply {
            this.setTitle(R.string.app_name)
            // Back presses and outside touches do not close the dialog; only the two buttons do.
            this.setCancelable(false)
            this.setNegativeButton(android.R.string.cancel, {
                dialog: DialogInterface?, _: Int ->
                dialog?.dismiss()
            })
            this.setMessage(getString(R.string.ask_share_content))
            // OK calls onImageSelected directly; a dialog the system recreated has no listener,
            // so OK then only closes it.
            this.setPositiveButton(android.R.string.ok,{
                _: DialogInterface?, _: Int ->
                mDialogShareListener?.onImageSelected()
            })
        }.create().apply {
            // Window attributes are replaced as a whole, so the current ones are copied first and
            // only the animation style is changed. Assigning bare LayoutParams without copyFrom
            // would reset the size and other window settings.
            val wmlp: WindowManager.LayoutParams = WindowManager.LayoutParams()
            wmlp.copyFrom(this.window!!.attributes)

            wmlp.windowAnimations = R.style.DialogAnimations

            this.window!!.attributes = wmlp
        }
    }

    private fun checkPermission(){
        // Requests write access to external storage and routes the result to the listener: a grant
        // leads to onImageSelected and a denial to onPermisionDenied. Both calls use !!, so a
        // listener must be set before the result arrives.
        val permissionManager = PermissionManager.getInstance(context);
        permissionManager.checkPermissions(setOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), object : PermissionManager.PermissionRequestListener{
            override fun onPermissionGranted() {
                mDialogShareListener!!.onImageSelected()
            }

            override fun onPermissionDenied() {
                mDialogShareListener!!.onPermisionDenied()
            }
        })
    }

    fun setDialogShareListener(dialogShareListener: DialogShareListener?) {
        mDialogShareListener = dialogShareListener
    }

    interface DialogShareListener{
        fun onTextSelected()
        fun onImageSelected()
        fun onPermisionDenied()
    }
}
