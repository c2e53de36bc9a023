/*
 * Shows the details of one earthquake report. newInstance stores the report as a Serializable
 * argument, and onCreate reads it back into report. onViewCreated then calls initView, which fills
 * the magnitude, message and date texts, tints the magnitude icon and sets a description, all
 * taken from that report. Because report is lateinit, onCreate has to run before initView.
 */
package com.welvavo.earhquake.ui.home.detailreport.viewPagerFragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.base.BaseFragment
import com.welvavo.earhquake.utils.Utils
import com.welvavo.main.response.ReportSasmexResponse
import com.welvavo.sosmex.lib.extensions.orZero

class DetailReportFragment : BaseFragment() {

    /**
     * Assigned only in onCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var report: ReportSasmexResponse

    companion object {
        private const val SELECTED_REPORT: String = "arg_selected_report"

        fun newInstance(report: ReportSasmexResponse): DetailReportFragment {
            val argumentos = Bundle()
            argumentos.putSerializable(SELECTED_REPORT, report)

            val fragment = DetailReportFragment()
            fragment.arguments = argumentos
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_detail_alert

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment was created without newInstance, this key is missing, and casting the
        // resulting null to the non-null type throws.
        report = arguments?.getSerializable(SELECTED_REPORT) as ReportSasmexResponse
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initView() {
        with(requireView()) {
            // Joins the magnitude and the title_ritcher string with a space, so a magnitude of 5.2
            // shows as "5.2 " followed by that string.
            findViewById<TextView>(R.id.tv_magnitud).text =
                "${report.magnitud} ${getString(R.string.title_ritcher)}"
            findViewById<TextView>(R.id.tvUbicacion).text = report.mensaje
            findViewById<TextView>(R.id.tvFecha).text = report.fecha

            val drawable = findViewById<AppCompatImageView>(R.id.iv_magnitud).drawable
            // The icon colour comes from the magnitude after orZero, while the description below
            // receives magnitud unchanged.
            DrawableCompat.setTint(
                drawable,
                Utils.getColorByMagnitud(requireContext(), report.magnitud.orZero())
            )

            findViewById<TextView>(R.id.tvPeligroDescripcion).text =
                Utils.getDescripcionByMagnitud(report.magnitud)
        }
    }
}
