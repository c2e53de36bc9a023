// Stand-in for com.deepakkumardk.kontactpickerlib.model.KontactPickerItem (KontactPicker
// library): the picker's settings. Only the selection limit is used; there is no picker screen to
// theme or show images on.
package com.deepakkumardk.kontactpickerlib.model

class KontactPickerItem {
    var selectionMode: SelectionMode = SelectionMode.Multiple
    var themeResId: Int? = null
    var imageMode: ImageMode = ImageMode.None
}
