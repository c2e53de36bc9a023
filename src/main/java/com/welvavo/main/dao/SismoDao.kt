package com.welvavo.main.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welvavo.main.Sismo

@Dao
interface SismoDao {

    @Query("SELECT * FROM sismo")
    fun getAllSismos(): MutableList<Sismo>

    /**
     * fecha is a date prefix such as 2021-03-15: it matches every time stamp of that day.
     */
    @Query("SELECT * FROM sismo WHERE fecha LIKE :fecha || '%'")
    fun getAllSismosByDate(fecha: String): MutableList<Sismo>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSismo(sismo: Sismo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSismos(sismos: List<Sismo>)

    /**
     * Deletion is keyed by token, not by id or a whole Sismo.
     */
    @Query("DELETE FROM sismo WHERE token = :token")
    fun deleteSismo(token: String)
}
