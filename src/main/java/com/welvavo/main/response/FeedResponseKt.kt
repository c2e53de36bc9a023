/*
 * Extension functions that turn feed models into display data: a LastEarthquake becomes a Sismo,
 * and a FeedResponse becomes an ordered list of mixed types.
 */
@file:JvmName("FeedResponseKt")

package com.welvavo.main.response

import com.welvavo.main.Sismo

fun LastEarthquake.toEarthquake(): Sismo {
    return Sismo().apply {
        this.token = this@toEarthquake.token
        this.laltitud = this@toEarthquake.laltitud.toFloat()
        this.longitud = this@toEarthquake.longitud.toFloat()
        this.magnitud = this@toEarthquake.magnitud.toString()
        this.fecha = this@toEarthquake.fecha
        this.detalles = this@toEarthquake.detalles
        this.urlImagen = this@toEarthquake.urlImagen
    }
}

/**
 * The list always holds three items in this order: the alert, the converted earthquake, then the
 * news item; lastNotification and newNotification are left out.
 */
fun FeedResponse.toList(): List<Any> {
    val list = mutableListOf<Any>()
    list.add(this.lastEarthquakeAlert)
    list.add(this.lastEarthquake.toEarthquake())
    list.add(this.lastNew)
    return list
}
