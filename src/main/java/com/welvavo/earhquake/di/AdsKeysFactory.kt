/*
 * Koin factory that builds a new AdsKeysImpl on every call and ignores any passed parameters.
 */
package com.welvavo.earhquake.di

import com.welvavo.earhquake.ads.AdsKeys
import com.welvavo.earhquake.ads.AdsKeysImpl
import org.koin.core.parameter.ParameterList

internal object AdsKeysFactory : Function1<ParameterList, AdsKeys> {
  override fun invoke(it: ParameterList): AdsKeys = AdsKeysImpl()
}
