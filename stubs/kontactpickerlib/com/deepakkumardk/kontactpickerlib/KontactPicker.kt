// Stand-in for com.deepakkumardk.kontactpickerlib.KontactPicker (KontactPicker library, not
// served): no picker screen. It takes the phone's contacts from the ContactsContract provider, one
// per phone number in name order, up to the selection limit, and hands them to the fragment's
// onActivityResult (RESULT_OK) on the main looper, where getSelectedKontacts reads them back.
package com.deepakkumardk.kontactpickerlib

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.fragment.app.Fragment
import com.deepakkumardk.kontactpickerlib.model.KontactPickerItem
import com.deepakkumardk.kontactpickerlib.model.MyContacts
import com.deepakkumardk.kontactpickerlib.model.SelectionMode

class KontactPicker {

    fun startPickerForResult(fragment: Fragment, item: KontactPickerItem, requestCode: Int) {
        val limit = (item.selectionMode as? SelectionMode.Custom)?.limit ?: Int.MAX_VALUE
        val picked = ArrayList<MyContacts>()
        fragment.requireContext().contentResolver.query(
            Phone.CONTENT_URI, arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER), null, null, Phone.DISPLAY_NAME
        )?.use { cursor ->
            while (picked.size < limit && cursor.moveToNext()) {
                picked.add(MyContacts(cursor.getString(0), cursor.getString(1)))
            }
        }
        val data = Intent().putExtra(EXTRA_SELECTED_CONTACTS, picked)
        @Suppress("DEPRECATION")
        Handler(Looper.getMainLooper()).post { fragment.onActivityResult(requestCode, Activity.RESULT_OK, data) }
    }

    companion object {
        private const val EXTRA_SELECTED_CONTACTS = "extra_selected_contacts"

        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        @JvmStatic
        fun getSelectedKontacts(data: Intent?): ArrayList<MyContacts>? =
            data?.getSerializableExtra(EXTRA_SELECTED_CONTACTS) as? ArrayList<MyContacts>
    }
}
