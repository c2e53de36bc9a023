/*
 * Implements LocationRepository on ManagerDataBase's locationDao, fetched on each call. Items pass
 * through toDataModel on the way in and toViewModel on the way out, so callers only handle view
 * models.
 */
package com.welvavo.data.repositories.place

import com.welvavo.data.db.ManagerDataBase
import com.welvavo.main.LocationViewModel
import com.welvavo.main.toDataModel
import com.welvavo.main.toViewModel

class LocationRepositoryImpl(
    private val dataBase: ManagerDataBase,
) : LocationRepository {

    override fun get(): List<LocationViewModel> {
        return dataBase.locationDao().get().map { it.toViewModel() }
    }

    override fun edit(location: LocationViewModel) {
        dataBase.locationDao().update(location.toDataModel())
    }

    override fun delete(location: LocationViewModel) {
        dataBase.locationDao().delete(location.toDataModel())
    }

    override fun add(location: LocationViewModel) {
        dataBase.locationDao().insert(location.toDataModel())
    }

    override fun search(query: String): List<LocationViewModel> {
        // The query goes to the DAO's get overload as is, so that query decides what counts as a
        // match.
        return dataBase.locationDao().get(query).map { it.toViewModel() }
    }
}
