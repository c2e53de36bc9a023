/*
 * Shows SASMEX reports in a two-column grid. When the view is created it gets the view model,
 * observes its state and asks it to load; one mutable list backs the adapter. Loading shows
 * skeleton rows, success refills the list and notifies the adapter, and failure swaps the grid for
 * an empty-state view. Tapping an item opens the detail screen.
 */
package com.welvavo.earhquake.ui.home.reports

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.base.BaseFragment
import com.welvavo.earhquake.ui.componentsv3.EmptyStateView
import com.welvavo.earhquake.ui.home.detail.DetailActivity
import com.welvavo.earhquake.ui.home.reports.adapter.ReportsSasmexAdapter
import com.welvavo.earhquake.ui.model.NavigationTypeView
import com.welvavo.earhquake.ui.model.ReportsSasmexViewState
import com.welvavo.main.response.ReportSasmexResponse
import com.welvavo.sosmex.lib.extensions.gone
import org.koin.android.viewmodel.ext.android.getViewModel

class ReportsSasmexFragment : BaseFragment() {
    companion object {
        fun newInstance(): ReportsSasmexFragment =
            ReportsSasmexFragment()
    }

    private val layoutId: Int = R.layout.fragment_reports_sasmex
    /**
     * Handed to the adapter at creation and never reassigned; each success clears and refills this
     * same instance rather than replacing it.
     */
    private var listReports = emptyList<ReportSasmexResponse>().toMutableList()

    private lateinit var viewModel: ReportsSasmexViewModel

    private lateinit var reportsSasmexAdapter: ReportsSasmexAdapter

    /**
     * Two columns; a new one on each access, as a recreated view's list can't take the old list's.
     */
    private val reportsLayoutManager
        get() = GridLayoutManager(context, 2)

    override fun getLayoutId() = layoutId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initView() {
        viewModel = getViewModel()

        // Tied to viewLifecycleOwner, so updates stop with the view; delivery waits until the view
        // is started, so the adapter below is assigned before the handler first runs.
        viewModel.reportsSasmexViewState.observe(viewLifecycleOwner){
            handleGetReportsSasmex(it)
        }

        viewModel.getListReports()

        reportsSasmexAdapter =
            ReportsSasmexAdapter(
                requireContext(),
                listReports
            ){
                // Wraps the clicked item as a report-detail navigation type and opens the detail
                // activity with it.
                DetailActivity.startActivity(
                    requireContext(),
                    NavigationTypeView.ReportDetailSasmex(it)
                )
            }

        requireView().findViewById<RecyclerView>(R.id.rv_alert)?.apply {
            layoutManager = reportsLayoutManager
            adapter = reportsSasmexAdapter
        }
    }

    override fun showProgressDialog() {
        requireView().findViewById<EmptyStateView>(R.id.emptyFeeds)?.hide()

        val rvNotification = requireView().findViewById<RecyclerView>(R.id.rv_alert)
        // Ten skeleton rows stand in while loading; the empty-state view is hidden first so the
        // two never overlap.
        rvNotification.showSkeleton(R.layout.item_skeleton_alert, 10)
    }

    override fun hideProgressDialog() {
        hideSkeleton()
    }

    override fun showInternetConnectionError() {
        hideSkeleton()
        // On failure the grid is hidden and the empty-state view takes its place.
        requireView().findViewById<RecyclerView>(R.id.rv_alert)?.gone()
        requireView().findViewById<EmptyStateView>(R.id.emptyFeeds)?.show()
    }

    private fun handleGetReportsSasmex(getListReportsViewState: ReportsSasmexViewState) {
        when (getListReportsViewState) {
            is ReportsSasmexViewState.OnLoading -> {
                showProgressDialog()
            }
            is ReportsSasmexViewState.OnSuccessReportsSasmex -> {
                hideProgressDialog()
                // Clearing first means a repeated load replaces the rows instead of appending
                // duplicates.
                listReports.clear()
                listReports.addAll(getListReportsViewState.list)
                reportsSasmexAdapter.notifyDataSetChanged()
            }
            is ReportsSasmexViewState.OnFailedReportsSasmex -> {
                showInternetConnectionError()
            }
        }
    }
}
