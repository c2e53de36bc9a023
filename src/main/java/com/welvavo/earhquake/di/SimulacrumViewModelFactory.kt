/*
 * Koin factory that creates a SimulacrumViewModel with no dependencies on each call and ignores
 * its parameters.
 */
package com.welvavo.earhquake.di

import com.welvavo.earhquake.ui.home.simulacrum.SimulacrumViewModel
import org.koin.core.parameter.ParameterList

internal object SimulacrumViewModelFactory : Function1<ParameterList, SimulacrumViewModel> {
  override fun invoke(it: ParameterList) = SimulacrumViewModel()
}
