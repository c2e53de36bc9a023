/*
 * Shows the latest earthquakes in a sticky-header list with native ads mixed in. On create it
 * requests the ad view, then creates UltimosPresenterImpl, registers itself and asks for the
 * latest sismos. The presenter answers through the UltimosView callbacks such as setListSismos,
 * showAlertError and notifyNotInternet. Each delivered list rebuilds the adapter and starts a new
 * ad load sized by the list length, and ads are spliced into the same sismoItems list the adapter
 * was built from.
 */
package com.fenvevo.sismos_v2.ui.home.last

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.nhaarman.listviewanimations.appearance.StickyListHeadersAdapterDecorator
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.io.data.model.Sismo
import com.fenvevo.sismos_v2.ui.base.BaseActivity
import com.fenvevo.sismos_v2.ui.home.DetalleActivity
import com.fenvevo.sismos_v2.ui.home.last.adapter.AdapterSismo
import com.fenvevo.sismos_v2.utils.SnackBarBuilder
import com.fenvevo.sismos_v2.utils.widgets.CustomOnScrollListview

import java.io.Serializable

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

class UltimosActivity : BaseActivity(),
    UltimosView,
    SwipeRefreshLayout.OnRefreshListener,
    AdapterView.OnItemClickListener {

    private var presenter: UltimosPresenter? = null
    var adLoader: AdLoader? = null
    /**
     * setListSismos empties this list, and insertNativeAds spreads whatever it holds at call time
     * across sismoItems.
     */
    val nativeAds = mutableListOf<UnifiedNativeAd>()
    private var listView: StickyListHeadersListView? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * Holds Sismo entries plus any inserted UnifiedNativeAd entries, hence the Any element type.
     */
    private val sismoItems: MutableList<Any> = mutableListOf()
    private var adapterSismo: AdapterSismo? = null
    /**
     * Set by the menu update and cleared by setListSismos or notifyNotInternet; the success
     * message is shown only while it is true.
     */
    private var updateRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ultimos)
        setToolBar()
        requestAdView()
        setPresenter()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_ultimos, menu)
        return true
    }

    override fun getActivityInstance(): Activity = this

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Only Serializable rows open DetalleActivity; tapping any other row does nothing. The
        // item goes into the extras under "selected_sismo_json".
        if (adapterSismo?.getItem(position) is Serializable) {
            val intentDetalle = Intent(this, DetalleActivity::class.java)
            intentDetalle.putExtras(Bundle().apply {
                putSerializable(
                    "selected_sismo_json",
                    adapterSismo?.getItem(position) as Serializable?
                )
            })
            startActivity(intentDetalle)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == R.id.action_update_ultimo) {
        swipeRefresh!!.isRefreshing = true
        updateRequested = true
        presenter!!.requestLastSismos()
        swipeRefresh!!.isRefreshing = false
        super.onOptionsItemSelected(item)
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onRefresh() {
        // Unlike the menu action, pull-to-refresh leaves updateRequested false, so no success
        // message follows.
        presenter!!.requestLastSismos()
        swipeRefresh!!.isRefreshing = false
    }

    override fun setListSismos(listSismos: List<Sismo>) {
        sismoItems.clear()
        nativeAds.clear()
        with (sismoItems) {
            addAll(listSismos)
        }
        // A new adapter is built for every delivery and wrapped first in a fade-in animation
        // adapter, then in the sticky-header decorator, which is given the list view before it
        // becomes the list's adapter.
        adapterSismo = AdapterSismo(this, sismoItems)
        val animation = AlphaInAnimationAdapter(adapterSismo!!)
        val adapterDecorator = StickyListHeadersAdapterDecorator(animation)
        listView?.let {
            adapterDecorator.setStickyListHeadersListView(it)
            it.setOnItemClickListener(this)
            it.visibility = View.VISIBLE
            it.adapter = adapterDecorator
        }
        loadNativeAds(adIntervalFor(listSismos.size))
        if (updateRequested) {
            updateRequested = false
            snackBarBuilder.showInfo(getString(R.string.message_update_sismos_success))
        }
    }

    override fun setPresenter() {
        presenter = UltimosPresenterImpl()
        presenter?.let { p ->
            p.register(this)
            p.requestLastSismos()
        }
    }

    override fun setListeners() {}

    override fun showAlertError(mensaje: Int) {
        snackBarBuilder.showError(getString(mensaje))
    }

    override fun showAlertError(mensaje: String) = snackBarBuilder.showError(mensaje)

    override fun showProgressDialog() {
        super.showProgressDialog(false)
        if (listView != null) {
            listView!!.visibility = View.GONE
        }
    }

    override fun hideProgressDialog() {
        super.hideProgressDialog()
        // listView is dereferenced without a null check, so initView must already have assigned
        // it.
        listView!!.visibility = View.VISIBLE
    }

    /**
     * Also assigns the inherited fabBien, which the scroll listener receives, and snackBarBuilder,
     * which every alert and message method uses.
     */
    override fun initView() {
        fabBien = findViewById(R.id.fabBien)
        listView = findViewById(R.id.listViewSismo)
        listView?.setOnScrollListener(CustomOnScrollListview(this, fabBien))
        swipeRefresh = findViewById(R.id.swiperefresh)
        swipeRefresh?.setOnRefreshListener(this)
        snackBarBuilder = SnackBarBuilder(this)
    }

    fun insertNativeAds() {
        if (nativeAds.size <= 0) {
            return
        }

        // The offset comes from the counts before insertion. Example: 20 sismos and 5 ads give an
        // offset of 5, so ads land at indices 1, 6, 11, 16 and 21 of the growing list, with four
        // sismos between consecutive ads. An empty list starts at index 0.
        val offset: Int = (sismoItems.size / nativeAds.size) + 1
        var index: Int = minOf(1, sismoItems.size)
        for (ad in nativeAds) {
            sismoItems.add(index, ad)
            index += offset
        }

        adapterSismo?.notifyDataSetChanged()
    }

    override fun fromDatePicker(): Boolean = intent.hasExtra("from_date")

    override fun notifyNotInternet() {
        updateRequested = false
        snackBarBuilder.showError(getString(R.string.cargando_sismos_locales))
    }

    override fun getSelectedDate(): String {
        // Returns an empty string when there is no "from_date" extra.
        return intent?.getStringExtra("from_date") ?: ""
    }

    private fun loadNativeAds(amount: Int) {

        // Each call builds a new loader and replaces adLoader.
        adLoader = AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000")
            .forUnifiedNativeAd(NativeAdLoadedListener(this))
            .withAdListener(object: AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    // insertNativeAds waits until the loader has finished its whole batch instead
                    // of running after each single failure.
                    if (!adLoader!!.isLoading) {
                        insertNativeAds()
                    }
                }
            }).build()

        adLoader?.let {
            it.loadAds(
                AdRequest.Builder().build(), amount
            )
        }
    }

    // Number of native ads to request for a list of the given size
    private fun adIntervalFor(size: Int) = if (11 > size || 29 < size) {
        // Lists of 11 to 29 entries request 5 ads, and shorter or longer lists request 12.
        12
    } else {
        5
    }
}
