package com.welvavo.earhquake.ui.home.informationEarthquake.tabsFragments

import androidx.fragment.app.Fragment
import com.welvavo.earhquake.R

/**
 * The "before" tab of the infographic: its layout only.
 */
class InformationBeforeFragment : Fragment(R.layout.fragment_information_before)
