/*
 * Product data shown to the listener: only a display-ready price, possibly null.
 */
package com.welvavo.earhquake.dependencies.purchase

data class Sku(
    val formattedPrice: String? = null
)
