/*
 * Hosts the home feed: it inflates the layout, builds a presenter in onActivityCreated that
 * registers this fragment as its view and requests the feed, and renders each response through
 * setInicioResponse into a new adapter over listItems. For free subscriptions it requests two
 * native ads, and when the loader finishes it splices them evenly into that same listItems list.
 * onResume shows or hides a notification-access banner from the current permission state. After
 * the user starts enabling access through the swipe dialog, the next resume with the permission
 * granted tells the host activity once through HomeCommunication.
 */
package com.fenvevo.sismos_v2.ui.home.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.fenvevo.sismos_v2.ApplicationBase
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.io.api.models.AlertaResponse
import com.fenvevo.sismos_v2.io.api.models.NoticiaResponse
import com.fenvevo.sismos_v2.io.api.models.NotificacionInicio.NotificacionInicioResponse
import com.fenvevo.sismos_v2.io.data.model.Sismo
import com.fenvevo.sismos_v2.ui.base.BaseActivity
import com.fenvevo.sismos_v2.ui.fragments.FragmentBase
import com.fenvevo.sismos_v2.ui.home.DetalleActivity
import com.fenvevo.sismos_v2.ui.home.HomeActivity
import com.fenvevo.sismos_v2.ui.home.HomeCommunication
import com.fenvevo.sismos_v2.ui.home.NoticiaDetalleActivity
import com.fenvevo.sismos_v2.ui.home.detailAlert.DetalleAlertaActivity
import com.fenvevo.sismos_v2.ui.home.help.HelpActivity
import com.fenvevo.sismos_v2.ui.home.last.UltimosActivity
import com.fenvevo.sismos_v2.ui.home.news.NoticiasActivity
import com.fenvevo.sismos_v2.utils.AppUtils
import com.fenvevo.sismos_v2.utils.Constants
import com.fenvevo.sismos_v2.utils.Utils
import com.fenvevo.sismos_v2.utils.adapters.home.AdapterNotiInicio
import com.fenvevo.sismos_v2.utils.widgets.CustomScrollRecycler
import com.fenvevo.sismos_v2.utils.widgets.DialogHelper
import com.fenvevo.sismos_v2.utils.widgets.DialogSwipeHelper

/**
 * Serves as the presenter's view, the feed adapter's item listener, the pull-to-refresh listener
 * and the swipe dialog's callback, so outside events arrive through the overrides below.
 */
class HomeFragment : FragmentBase(), InicioNotiPresenterImpl.InicioNotiView, AdapterNotiInicio.inicioInteractionListener, SwipeRefreshLayout.OnRefreshListener, DialogSwipeHelper.DialogSwipeCallBack {
    private var notificationRecycler: RecyclerView? = null
    private var fab: FloatingActionButton? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var rootView: View? = null

    private var adapter: AdapterNotiInicio? = null

    private var mPresenter: InicioNotiPresenter? = null
    private var mNotificationAccess: View? = null
    private var enabledNotificationText: TextView? = null
    private var cancelNotificationIcon: ImageView? = null
    private var swipeDialogHelper: DialogSwipeHelper? = null
    /**
     * Set by onStartedNotificationAccess and consumed in onResume only once the permission is
     * present; resetting it there means the host is notified once per enabling attempt. It starts
     * false via the init block at the end of the class.
     */
    var notificationAccessStarted: Boolean
    private var communication: HomeCommunication? = null
    /**
     * Closes only a dialog that is showing; any exception is printed and swallowed, so onResume
     * carries on.
     */
    private fun dismissSwipeDialog() {
        try {
            if (swipeDialogHelper != null && swipeDialogHelper!!.isShowing) {
                swipeDialogHelper!!.dismiss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onStartedNotificationAccess() {
        notificationAccessStarted = true
    }

    override fun onCancelNotificationAccess() {
        animateAccessNotificationVisibility(View.GONE)
    }

    private fun animateAccessNotificationVisibility(visibility: Int) {
        // Returns early when the banner already has the target visibility, so repeated resumes
        // with an unchanged permission do not replay the animation.
        if (mNotificationAccess != null && mNotificationAccess!!.visibility == visibility) return
        // Hiding slides the banner out with makeOutAnimation(toRight = true); any other visibility
        // fades it in with R.anim.fade_in.
        val animation: Animation = if (visibility == View.GONE) {
            AnimationUtils.makeOutAnimation(context, true)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.fade_in)
        }
        mNotificationAccess?.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // The new visibility is applied only when the animation ends, so a hiding banner stays
            // on screen while it slides out.
            override fun onAnimationEnd(animation: Animation) {
                if (mNotificationAccess != null) {
                    mNotificationAccess!!.visibility = visibility
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Opened by tapping the enabled-notification text; a dialog that is already open is not shown
     * again.
     */
    private fun showSwipeDialog() {
        try {
            if (swipeDialogHelper != null && !swipeDialogHelper!!.isShowing) {
                swipeDialogHelper!!.show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun getActivityInstance(): Activity? {
        return activity
    }

    /**
     * Assumes the host activity is a BaseActivity; any other host makes this cast throw, and the
     * same holds for showProgressDialog.
     */
    override fun hideProgressDialog() {
        (activity as BaseActivity).hideProgressDialog()
    }

    /**
     * Binds only when onCreateView has produced rootView; otherwise every view field stays null.
     */
    override fun initView() {
        if (rootView != null) {
            notificationRecycler = rootView!!.findViewById(R.id.recyclerNotificacion)
            fab = rootView!!.findViewById(R.id.fabBien)
            swipeRefresh = rootView!!.findViewById(R.id.swipeRefreshHome)
            mNotificationAccess = rootView!!.findViewById(R.id.ly_access_notification_home)
            cancelNotificationIcon = rootView!!.findViewById(R.id.iv_cancel_notification_access)
            enabledNotificationText = rootView!!.findViewById(R.id.tv_enabled_notification_access)
            // Passes this fragment as the DialogSwipeCallBack, tying the dialog to the access
            // callbacks above.
            swipeDialogHelper = DialogSwipeHelper(rootView!!.context!!, this)
        }
    }

    override fun navigateAlertDetail(selectedItem: AlertaResponse) {
        val intent = Intent(context, DetalleAlertaActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable(Constants.DATA_SEND_FROM_HOME, selectedItem)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * The subscription label is updated only when the host is HomeActivity. Non-pro users get two
     * ads requested; they join listItems later via insertNativeAdsIntoList.
     */
    override fun notifySubscriptionType(isPro: Boolean) {
        if (activity is HomeActivity) {
            (activity as HomeActivity).subscriptionText?.text =
                getString(if (isPro) R.string.text_subsciption_premium else R.string.text_subcription_free)
        }
        if (!isPro) {
            loadNativeAds(2)
        }
    }

    /**
     * The presenter is created here, so the first feed request runs once the activity exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setPresenter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast to HomeCommunication? throws if the host activity does not implement
        // HomeCommunication.
        communication = context as HomeCommunication?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is kept in rootView for initView; attachToRoot is false because the fragment
        // machinery attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_home, container, false)
        return rootView
    }

    /**
     * Both the title and the body come from FirebaseRemoteConfig keys, so the dialog shows
     * whatever values Remote Config currently holds for them.
     */
    override fun onDetailSimulacrum() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val helper = DialogHelper(requireContext())
        helper.show(
            remoteConfig.getString("title_earthquake_simulacrum_detail_dialog"),
            remoteConfig.getString("earthquake_simulacrum_detail_dialog")
        )
    }

    /**
     * Opens the store listing, then logs a "download_sosmex" analytics event with no parameters.
     */
    override fun onDownloadSosmex() {
        AppUtils.openAppInGooglePlay(requireActivity())
        FirebaseAnalytics.getInstance(requireActivity()).logEvent("download_sosmex", null)
    }

    override fun onLeerMasApoyo() {
        if (activity != null) {
            activity!!.startActivity(Intent(activity, HelpActivity::class.java))
        }
    }

    /**
     * The spinner is stopped right after the request is issued, not when the response arrives.
     */
    override fun onRefresh() {
        if (mPresenter != null) {
            mPresenter!!.getNoticicionesInicio()
        }
        if (swipeRefresh != null) {
            swipeRefresh!!.isRefreshing = false
        }
    }

    override fun onResume() {
        super.onResume()
        val hasNotificationPermission = Utils.hasNotificationPermission(activity)
        // Stores the permission state under "pref_silence_mode" on each resume.
        ApplicationBase.get(requireContext()).manager.add("pref_silence_mode", hasNotificationPermission)
        animateAccessNotificationVisibility(if (Utils.hasNotificationPermission(context)) View.GONE else View.VISIBLE)
        // Only a resume that follows onStartedNotificationAccess, with the permission now granted,
        // reaches the host callback.
        if (notificationAccessStarted && hasNotificationPermission) {
            notificationAccessStarted = false
            if (communication != null) {
                communication?.onNotificationAccessEnabled()
            }
        }
        dismissSwipeDialog()
    }

    /**
     * Forwards the value with false; showAlertCancelSimulacro sends 0 with true only after the
     * user accepts its dialog.
     */
    override fun onUpdateSimulacrum(simulacro: Int) {
        if (mPresenter != null) {
            mPresenter!!.onUpdateNotificacionSimulacro(simulacro, false)
        }
    }

    override fun onUpdateSismos() {
        if (mPresenter != null) {
            mPresenter!!.getNoticicionesInicio()
        }
        // The list stays hidden until the next setInicioResponse makes it visible again.
        notificationRecycler?.visibility = View.GONE
    }

    override fun onVerDetallesSismo(selectedItem: Sismo) {
        if (mPresenter != null) {
            // The existence check is only started; the detail screen opens whatever that check
            // finds.
            mPresenter!!.checkIfSismoExists(selectedItem)
        }
        val intent = Intent(activity, DetalleActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("selected_sismo_json", selectedItem)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onVerDetllesNoticia(selectedItem: NoticiaResponse) {
        val intent = Intent(activity, NoticiaDetalleActivity::class.java)
        intent.putExtra("selected_noticia", selectedItem)
        startActivity(intent)
    }

    override fun onVerTodosNoticias() {
        val intent = Intent(activity, NoticiasActivity::class.java)
        startActivity(intent)
    }

    override fun onVerTodosSismos() {
        val intent = Intent(activity, UltimosActivity::class.java)
        startActivity(intent)
    }

    /**
     * Rebuilds the whole feed on each response. Clearing nativeAds drops ads loaded for an earlier
     * list, so ads that arrived before this response are discarded rather than inserted into the
     * new one.
     */
    override fun setInicioResponse(
        response: NotificacionInicioResponse,
        listObjects: ArrayList<Any>
    ) {
        listItems.clear()
        nativeAds.clear()
        listItems.addAll(listObjects)
        // The old adapter's drill timers stop; the new adapter starts its own when it binds the card.
        adapter?.run { listOf(daysTimer, hoursTimer, minutesTimer, secondsTimer).forEach { it?.cancel() } }
        // A fresh adapter and layout manager are set on every response instead of updating the old
        // adapter.
        adapter = AdapterNotiInicio(context, listItems)
        adapter?.setListener(this)
        notificationRecycler?.apply {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(context)
            adapter = this@HomeFragment.adapter
        }
    }

    /**
     * Must run after initView has found the recycler, because its nested-scrolling call
     * dereferences notificationRecycler with !!.
     */
    override fun setListeners() {
        ViewCompat.setNestedScrollingEnabled(notificationRecycler!!, true)
        if (swipeRefresh != null) {
            swipeRefresh!!.setOnRefreshListener(this)
        }
        if (notificationRecycler != null) {
            // CustomScrollRecycler receives the fab so list scrolling can drive it.
            notificationRecycler!!.setOnScrollListener(CustomScrollRecycler(activity, fab))
        }
        if (cancelNotificationIcon != null) {
            cancelNotificationIcon!!.setOnClickListener { animateAccessNotificationVisibility(View.GONE) }
        }
        if (enabledNotificationText != null) {
            enabledNotificationText!!.setOnClickListener { showSwipeDialog() }
        }
    }

    /**
     * Each call builds a new presenter, registers this view with it, then fetches the feed;
     * register must come first so the response has a view to reach.
     */
    override fun setPresenter() {
        mPresenter = InicioNotiPresenterImpl()
        if (mPresenter != null) {
            mPresenter!!.register(this)
        }
        if (mPresenter != null) {
            mPresenter!!.getNoticicionesInicio()
        }
    }

    override fun showAlertCancelSimulacro() {
        val helper = DialogHelper(context)
        helper.show(
            getString(R.string.title_cancel_simulacro),
            getString(R.string.description_cancel_simulacro)
        )
        // Accepting sends the cancellation, now confirmed, to the presenter.
        helper.setListener { status -> if (status) mPresenter?.onUpdateNotificacionSimulacro(0, true) }
    }

    /**
     * Errors pass true to showToast; the success message passes false.
     */
    override fun showAlertError(@StringRes mensaje: Int) {
        showToast(getString(mensaje), true)
    }

    override fun showProgressDialog() {
        (activity as BaseActivity).showProgressDialog(false)
    }

    override fun showSuccessUpdateSimulacro(mensaje: String) {
        showToast(mensaje, false)
    }

    override fun showAlertError(mensaje: String) {
        showToast(mensaje, true)
    }

    /**
     * Load Native Ads
     *
     * @param numberAds how many ads will be loaded
     */
    private fun loadNativeAds(numberAds: Int) {
        // Each loaded ad is appended to nativeAds, but insertion waits until the loader reports it
        // is no longer loading, i.e. after the whole batch.
        adLoader = AdLoader.Builder(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            .forUnifiedNativeAd { ad ->
                nativeAds.add(ad)
                if (!adLoader!!.isLoading) {
                    insertNativeAdsIntoList()
                }
            }
            .withAdListener(object : AdListener() {
                // A failed ad still triggers insertion once loading ends, so ads that did load in
                // the batch are placed.
                override fun onAdFailedToLoad(errorCode: Int) {
                    if (!adLoader!!.isLoading) {
                        insertNativeAdsIntoList()
                    }
                }
            }).build()
        adLoader?.let {
            // All numberAds ads are requested through a single loadAds call.
            it.loadAds(
                AdRequest.Builder().build(),
                numberAds
            )
        }
    }

    /**
     * Insert the loaded Native Ads evenly spaced into the list
     */
    private fun insertNativeAdsIntoList() {
        // While the fragment is not visible, or before the feed has items, loaded ads stay in
        // nativeAds and are not inserted.
        if (!isVisible) return
        if (nativeAds.size <= 0 || listItems.isEmpty()) {
            return
        }
        // Example: 7 items and 2 ads give offset 3; the first ad goes in at index 1 and the second
        // at index 5, leaving three items between them.
        val offset = listItems.size / nativeAds.size
        var index = 1
        for (ad in nativeAds) {
            listItems.add(index, ad)
            index += offset + 1
        }
        // The whole adapter is refreshed because the insertions shift item positions.
        notificationRecycler?.adapter?.notifyDataSetChanged()
    }

    /**
     * Ads loaded for the current feed; cleared on every setInicioResponse.
     */
    private val nativeAds: MutableList<UnifiedNativeAd> = ArrayList()
    /**
     * Feed items plus inserted ads, in display order; handed to each new adapter.
     */
    private val listItems: MutableList<Any> = ArrayList()
    private var adLoader: AdLoader? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * TAG is the fully qualified class name.
         */
        val TAG = HomeFragment::class.java.name
        fun newInstance(): HomeFragment {
            // Arguments are set to an empty Bundle; the fragment reads no arguments.
            val args = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    init {
        // Needed because notificationAccessStarted is declared without an initializer.
        notificationAccessStarted = false
    }
}
