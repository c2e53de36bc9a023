package com.welvavo.main.dao

import com.welvavo.main.Location

interface LocationsDao {

    fun get(): List<Location>

    /**
     * Filtered variant of get(); how query is matched is up to implementations.
     */
    fun get(query: String): List<Location>

    fun insert(entity: Location)

    fun delete(entity: Location)

    fun update(entity: Location)

    fun deleteAll()

}
