// Stand-in for com.deepakkumardk.kontactpickerlib.model.SelectionMode (KontactPicker library).
package com.deepakkumardk.kontactpickerlib.model

sealed class SelectionMode {
    object Multiple : SelectionMode()

    class Custom(val limit: Int) : SelectionMode()
}
