/*
 * Room access to the locations table: list all rows, search by substring, insert, delete, update
 * and clear.
 */
package com.welvavo.main.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.welvavo.main.Location

@Dao
interface LocationsDao {

    @Query("SELECT * FROM locations")
    fun get(): List<Location>

    /**
     * Filtered variant of get(): places whose name or address contains query.
     */
    @Query("SELECT * FROM locations WHERE name LIKE '%' || :query || '%' OR address LIKE '%' || :query || '%'")
    fun get(query: String): List<Location>

    /**
     * Uses Room's default ABORT strategy, so inserting an existing key throws.
     */
    @Insert
    fun insert(entity: Location)

    @Delete
    fun delete(entity: Location)

    @Update
    fun update(entity: Location)

    /**
     * Clears all rows at once, with no entity needed.
     */
    @Query("DELETE FROM locations")
    fun deleteAll()

}
