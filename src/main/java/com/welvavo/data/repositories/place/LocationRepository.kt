/*
 * Declares synchronous operations on LocationViewModel items: listing everything, searching by
 * text, and adding, editing or deleting one item.
 */
package com.welvavo.data.repositories.place

import com.welvavo.main.LocationViewModel

interface LocationRepository {

    fun get(): List<LocationViewModel>

    fun edit(location: LocationViewModel)

    fun delete(location: LocationViewModel)

    fun add(location: LocationViewModel)

    fun search(query: String): List<LocationViewModel>
}
