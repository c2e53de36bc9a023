/*
 * Room access to the usuario table, with whole-table reads, single-row lookup by _id and counting.
 */
package com.welvavo.main.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.welvavo.main.User

@Dao
interface UserDao {
    @Query("SELECT * FROM usuario")
    fun getUsers(): MutableList<User>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(user: User)

    @Query("SELECT * FROM usuario WHERE _id = :idParam")
    fun getUser(idParam: Int): User

    @Update
    fun updateUser(user: User)

    @Delete
    fun deleteUser(user: User)

    /**
     * Returns how many rows were removed.
     */
    @Query("DELETE FROM usuario")
    fun truncate(): Int

    /**
     * Returns the row count; zero means no user is stored.
     */
    @Query("SELECT COUNT(*) FROM usuario")
    fun existsUser(): Int
}
