package com.welvavo.main.dao

import com.welvavo.main.Sismo

interface SismoDao {

    fun getAllSismos(): MutableList<Sismo>

    fun getAllSismosByDate(fecha: String): MutableList<Sismo>

    fun insertSismo(sismo: Sismo)

    fun insertSismos(sismos: MutableList<Sismo>)

    /**
     * Deletion is keyed by token, not by id or a whole Sismo.
     */
    fun deleteSismo(token: String)
}
