// Stand-in for com.deepakkumardk.kontactpickerlib.model.ImageMode (KontactPicker library).
package com.deepakkumardk.kontactpickerlib.model

sealed class ImageMode {
    object None : ImageMode()

    object UserImageMode : ImageMode()
}
