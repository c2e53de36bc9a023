package com.welvavo.earhquake.ui.home.informationEarthquake.tabsFragments

import androidx.fragment.app.Fragment
import com.welvavo.earhquake.R

/**
 * The "after" tab of the infographic: its layout only.
 */
class InformationAfterFragment : Fragment(R.layout.fragment_information_after)
