/*
 * Shows one earthquake report passed in as a serialized argument. Its image is loaded with Glide,
 * with a bundled drawable as the fallback, and a single details page is placed in a tabbed pager.
 * The host activity must implement Communication, which hides its toolbar while this screen exists
 * and shows it again on destroy. The share button opens DialogShareHelper with this fragment as
 * the listener. The image callback snapshots the view of the first pager page and hands the bitmap
 * to Utils for sharing.
 */
package com.welvavo.earhquake.ui.home.detailreport

import android.content.Context
import android.os.Bundle
import android.view.View
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.base.BaseFragment
import com.welvavo.earhquake.ui.home.detail.Communication
import com.fenvevo.sismos_v2.utils.pageAdapter.PageAdapterAlertDetail
import com.welvavo.earhquake.ui.home.detailreport.dialog.DialogShareHelper
import com.welvavo.earhquake.ui.home.detailreport.viewPagerFragments.DetailReportFragment
import com.welvavo.earhquake.utils.Utils
import com.welvavo.earhquake.utils.toast
import com.welvavo.main.response.ReportSasmexResponse
import com.welvavo.sosmex.lib.extensions.showDialogFragmentSafe
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.fragment_reports_detail.*

class ReportDetailFragment : BaseFragment(), DialogShareHelper.DialogShareListener {
    companion object {
        private const val SELECTED_REPORT = "arg_selected_report"

        /**
         * Stores the report in the arguments bundle so it survives recreation, and onCreate reads
         * it back under the same key.
         */
        fun newInstance(report: ReportSasmexResponse) = ReportDetailFragment().apply {
            arguments = Bundle().apply {
                putSerializable(SELECTED_REPORT, report)
            }
        }
    }

    lateinit var communication : Communication
    lateinit var report : ReportSasmexResponse
    lateinit var mDialogShareHelper: DialogShareHelper
    private lateinit var mAdapter: PageAdapterAlertDetail
    lateinit var mTextToShared: String

    override fun getLayoutId(): Int = R.layout.fragment_reports_detail

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is cast directly, so attaching to an activity that does not implement
        // Communication throws ClassCastException here.
        communication = context as Communication
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        communication.hideToolbar()
        // There is no null check, so the fragment must be built through newInstance; if the
        // arguments or the report are missing, the cast to a non-null type fails.
        report = arguments?.getSerializable(SELECTED_REPORT) as ReportSasmexResponse
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initView() {
        // A new dialog is created on each initView call and wired to this fragment before the
        // share button can show it.
        mDialogShareHelper = DialogShareHelper.newInstance().apply {
            setDialogShareListener(this@ReportDetailFragment)
        }

        Glide.with(requireContext())
                .load(report.urlImagen)
                .error(R.drawable.sasmex_info)
                .into(iv_sismo_alerta_detail)

        // The pager holds one page, the details fragment at position 0, and onImageSelected relies
        // on that position to find the view to capture.
        mAdapter = PageAdapterAlertDetail(childFragmentManager).also {
            val frags: DetailReportFragment = DetailReportFragment.newInstance(report)
            it.addFragment(frags, getString(R.string.title_details))
            view_pager_alert.adapter = it
            tab_layout_alert.setupWithViewPager(view_pager_alert)
        }

        toolbar.setTitle(getString(R.string.app_name))
        mTextToShared = report.urlImagen.toString()

        fab_alert_share.setOnClickListener {
            showDialogFragmentSafe(mDialogShareHelper)
        }
    }

    override fun onTextSelected() {
        if(mTextToShared.isNotEmpty()) Utils.shareText(requireContext(), mTextToShared)
    }

    override fun onImageSelected() {
        // The captured view belongs to the child page fragment, so its view must already exist, or
        // requireView throws.
        Utils.shareBitmap(requireActivity(), Utils.getBitmapFromView(mAdapter.getFragmentByPosition(0).requireView()))
    }

    override fun onPermisionDenied() {
        toast(R.string.error_pemission_denied)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shows the toolbar again after onCreate hid it, so the two calls stay paired over the
        // fragment's life.
        communication.showToolbar()
    }
}
