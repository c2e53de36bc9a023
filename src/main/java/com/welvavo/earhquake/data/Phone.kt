package com.welvavo.earhquake.data

/**
 * An emergency service and the number to dial for it.
 */
data class Phone(
    val name: String,
    val number: String
)
