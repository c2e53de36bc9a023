package com.welvavo.earhquake.ui.home.informationEarthquake.tabsFragments

import androidx.fragment.app.Fragment
import com.welvavo.earhquake.R

/**
 * The "during" tab of the infographic: its layout only.
 */
class InformationDuringFragment : Fragment(R.layout.fragment_information_during)
