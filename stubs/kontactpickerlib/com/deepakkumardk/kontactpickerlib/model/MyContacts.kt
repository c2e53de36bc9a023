// Stand-in for com.deepakkumardk.kontactpickerlib.model.MyContacts (KontactPicker library): one
// picked contact.
package com.deepakkumardk.kontactpickerlib.model

import java.io.Serializable

data class MyContacts(
    var contactName: String? = null,
    var contactNumber: String? = null,
) : Serializable
