/*
 * Shared UI signals for showing or hiding a loader, reporting a connection error, or loading local
 * earthquake data.
 */
package com.welvavo.earhquake.ui.model

sealed class GenericViewSate {
    object ShowLoader : GenericViewSate()

    object HideLoader : GenericViewSate()

    object ShowConnectionError : GenericViewSate()

    object LoadingLocalEarthquake : GenericViewSate()
}
