/*
 * Fragment that adds no behaviour to the base Fragment lifecycle.
 */
package com.fenvevo.sismos_v2.ui.home.purchase

import androidx.fragment.app.Fragment

class PurchaseDetailFragment : Fragment() {


  override fun onDestroyView() {
    super.onDestroyView()
  }
}
