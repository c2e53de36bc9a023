/*
 * Text after the first delimiter; whole string if absent; null stays null.
 */
package com.welvavo.earhquake.utils

fun String?.cleanSubStringAfter(delimiter: String) = this?.substringAfter(delimiter) ?: this
