/*
 * Both convert to Double, mapping null or unparsable text to 0.0.
 */
package com.welvavo.earhquake.utils

fun Double?.toDoubleOrZero(): Double = this?.toDouble() ?: 0.0

fun String.toDoubleOrZero(): Double = this.toDoubleOrNull() ?: 0.0
