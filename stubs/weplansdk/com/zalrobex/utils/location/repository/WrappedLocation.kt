// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// an Android location as the SDK hands it on.
package com.zalrobex.utils.location.repository

import android.location.Location
import com.zalrobex.utils.location.domain.model.WeplanLocation

internal class WrappedLocation(val location: Location) : WeplanLocation
