/*
 * Returns the same instance typed as LiveData, hiding its setters from callers.
 */
package com.welvavo.sosmex.emergencysdk.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T : Any> MutableLiveData<T>.readOnly(): LiveData<T> = this
