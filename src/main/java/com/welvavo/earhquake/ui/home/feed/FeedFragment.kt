/*
 * Shows a home feed of mixed item types in a RecyclerView and sends taps to detail screens or a
 * news dialog. When the view is created, the adapter and pull-to-refresh are wired to one shared
 * list, and then the view model is fetched. Each resume asks the view model for feeds and observes
 * two streams. Loading state drives the skeleton, the empty view and the error display through the
 * base class hooks. Feed state replaces the list contents.
 */
package com.welvavo.earhquake.ui.home.feed

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.welvavo.earhquake.R
import com.welvavo.earhquake.dependencies.tokenmanager.TokenManager
import com.welvavo.earhquake.ui.base.BaseFragment
import com.welvavo.earhquake.ui.home.detail.DetailActivity
import com.welvavo.earhquake.ui.home.feed.adapter.AdapterNotiInicio
import com.welvavo.earhquake.ui.home.news.NewsDetailFragment
import com.welvavo.earhquake.ui.model.FeedViewState
import com.welvavo.earhquake.ui.model.NavigationTypeView
import com.welvavo.main.Sismo
import com.welvavo.main.response.LastEarthquakeAlert
import com.welvavo.main.response.LastNew
import com.welvavo.main.response.ReportSasmexResponse
import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository
import com.welvavo.sosmex.lib.extensions.gone
import com.welvavo.sosmex.lib.extensions.showDialogFragmentSafe
import com.welvavo.sosmex.lib.extensions.visibleIfAvailable

import kotlinx.android.synthetic.main.fragment_home_feed.*

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.getViewModel

class FeedFragment :
    BaseFragment(),
    AdapterNotiInicio.inicioInteractionListener {
    override val layoutId: Int = R.layout.fragment_home_feed
    private val tokenManager: TokenManager by inject()
    private val analyticsRepository: AnalyticsRepository by inject()
    private lateinit var viewModel: FeedViewModel
    private lateinit var feedAdapter: AdapterNotiInicio
    /**
     * Backing list handed to the adapter; updateList changes it in place and then notifies the
     * adapter.
     */
    private val feeds = mutableListOf<Any>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView runs before viewModel is assigned, which works because the refresh listener
        // reads viewModel only when a refresh happens.
        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Feeds are requested on every resume, so coming back from a detail screen reloads the
        // list.
        getFeeds()
    }

    private fun initViewModel() {
        viewModel = getViewModel()
        tokenManager.subscribeTopic("topic_send_all_earthquakes", null)
        analyticsRepository.trackEvent("feed_screen")
    }

    private fun getFeeds() {
        viewModel.getFeeds()
        // Observers are bound to viewLifecycleOwner, so they stop receiving updates once the view
        // is destroyed.
        viewModel.genericViewSate.observe(viewLifecycleOwner) { handleLoadingStateView(it) }
        viewModel.feedViewState.observe(viewLifecycleOwner) { handleFeedViewState(it) }
    }

    private fun handleFeedViewState(feedViewState: FeedViewState) {
        // Only ShowFeeds arrives here; loader and connection-error states come through
        // genericViewSate instead.
        when (feedViewState) {
            is FeedViewState.ShowFeeds -> updateList(feedViewState.feeds)
        }
    }

    override fun showProgressDialog() {
        // The empty view is hidden while skeleton placeholder rows stand in for the list.
        emptyFeeds?.hide()
        showSkeleton(recyclerNotificacion, R.layout.item_skeleton_earthquake)
    }

    override fun hideProgressDialog() {
        hideSkeleton()
    }

    override fun showInternetConnectionError() {
        hideSkeleton()
        // On connection failure the list is removed from layout and the empty view takes its
        // place; updateList makes the list visible again.
        recyclerNotificacion?.gone()
        emptyFeeds?.show()
    }

    override fun initView() {
        feedAdapter = AdapterNotiInicio(requireContext(), feeds)
        feedAdapter.setListener(this)
        recyclerNotificacion?.layoutManager = LinearLayoutManager(requireContext())
        recyclerNotificacion?.adapter = feedAdapter
        swipeRefreshHome?.setOnRefreshListener {
            // The swipe spinner is stopped at once rather than when the request finishes.
            swipeRefreshHome?.isRefreshing = false
            viewModel.getFeeds()
        }
    }

    private fun updateList(newFeeds: List<Any>) {
        recyclerNotificacion?.visibleIfAvailable()
        // Clearing before refilling leaves exactly the latest response in the list, and
        // notifyDataSetChanged redraws every row because no per-item diff is computed.
        feeds.clear()
        feeds.addAll(newFeeds)
        feedAdapter.notifyDataSetChanged()
    }

    override fun onVerDetallesSismo(selectedItem: Sismo?) {
        // A null selection is ignored.
        selectedItem?.let { sismo ->
            DetailActivity.startActivity(requireContext(), NavigationTypeView.DetailEarthquake(sismo))
        }
    }

    override fun onVerDetllesNoticia(selectedItem: LastNew?) {
        // A null item or null link falls back to an empty string, which is still passed to the
        // dialog.
        val link = selectedItem?.link ?: ""
        showDialogFragmentSafe(NewsDetailFragment.newInstance(link))
    }

    override fun onVerTodosNoticias() {
    }

    override fun navigateAlertDetail(selectedItem: LastEarthquakeAlert?) {
        // The alert is copied into a report for the detail screen, with both coordinates turned
        // into strings.
        selectedItem?.let { alert ->
            val report = ReportSasmexResponse(
                mensaje = alert.mensaje,
                fecha = alert.fecha,
                laltitud = alert.laltitud.toString(),
                longitud = alert.longitud.toString(),
                url_imagen = alert.url_imagen,
                magnitud = alert.magnitud,
            )
            DetailActivity.startActivity(requireContext(), NavigationTypeView.ReportDetailSasmex(report))
        }
    }

    override fun onVerTodosSismos() {
        DetailActivity.startActivity(requireContext(), NavigationTypeView.LatestEarthquakes)
    }
}
