// Stand-in for the Weplan SDK (com.zalrobex.weplansdk), whose internals are not in the source:
// where the location settings are kept.
package com.zalrobex.utils.location.repository.datasource

interface LocationSettingsDataSource<T> {
    fun get(): T?
    fun update(settings: T)
}
