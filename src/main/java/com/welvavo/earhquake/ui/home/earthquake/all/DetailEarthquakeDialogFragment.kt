/*
 * Shows one map cluster marker's earthquake in a bottom sheet. newInstance puts the ClusterMarker
 * into the arguments as a Serializable, and onCreate reads it back. onCreateView inflates the
 * layout, then onViewCreated calls setClusterInformation, which fills a round magnitude badge, the
 * title, a formatted date and a description. The marker has to be loaded in onCreate before the
 * view is filled.
 */
package com.welvavo.earhquake.ui.home.earthquake.all

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.welvavo.earhquake.R
import com.welvavo.earhquake.base.BaseBottomSheetDialogFragment
import com.welvavo.earhquake.utils.Utils
import com.welvavo.main.wrapper.ClusterMarker
import com.welvavo.sosmex.lib.extensions.orZero
import com.amulyakhare.textdrawable.TextDrawable

class DetailEarthquakeDialogFragment() : BaseBottomSheetDialogFragment() {

    /**
     * Holds the marker read from the arguments in onCreate, and setClusterInformation reads it.
     */
    private lateinit var clusterMarker: ClusterMarker

    companion object {
        private const val ARG_CLUSTER_MARKER = "cluster_marker"

        fun newInstance(clusterMarker: ClusterMarker): DetailEarthquakeDialogFragment {
            val fragment = DetailEarthquakeDialogFragment()
            val args = Bundle()
            args.putSerializable(ARG_CLUSTER_MARKER, clusterMarker)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment created without newInstance has no such argument, so the null result fails
        // this non-null cast.
        clusterMarker = arguments?.getSerializable(ARG_CLUSTER_MARKER) as ClusterMarker
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_bottom_detail_earthquake, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClusterInformation()
    }

    private fun setClusterInformation() {
        // The badge text is magnitud.toString() and its colour comes from magnitud after orZero.
        // For example, 4.5 gives a round badge reading "4.5" in the colour that getColorByMagnitud
        // returns for 4.5.
        val mdrawable: Drawable = TextDrawable.builder().buildRound(
            clusterMarker.magnitud.toString(),
            Utils.getColorByMagnitud(requireContext(), clusterMarker.magnitud.orZero())
        )
        with(requireView()) {
            findViewById<ImageView>(R.id.ivMagnitude).setImageDrawable(mdrawable)
            findViewById<TextView>(R.id.tvEarthquakeDetail).text = clusterMarker.title
            // The date goes through getFormatDateDetail, whereas DetailReportFragment shows its
            // fecha as it is.
            findViewById<TextView>(R.id.tvEarthquakeDate).text = Utils.getFormatDateDetail(clusterMarker.fecha)
            // The description gets the magnitude through orZero, the same value used for the badge
            // colour.
            findViewById<TextView>(R.id.tvEarthquakeDescription).text =
                Utils.getDescripcionByMagnitud(clusterMarker.magnitud.orZero())
        }
    }

}
