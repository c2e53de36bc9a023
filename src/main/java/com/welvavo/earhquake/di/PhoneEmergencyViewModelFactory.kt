/*
 * Creates a PhoneEmergencyViewModel with no dependencies, so an object with no fields serves as
 * the Koin definition without needing a module.
 */
package com.welvavo.earhquake.di

import com.welvavo.earhquake.ui.home.phoneEmergency.PhoneEmergencyViewModel
import org.koin.core.parameter.ParameterList

internal object PhoneEmergencyViewModelFactory : Function1<ParameterList, PhoneEmergencyViewModel> {
  override fun invoke(it: ParameterList): PhoneEmergencyViewModel = PhoneEmergencyViewModel()
}
