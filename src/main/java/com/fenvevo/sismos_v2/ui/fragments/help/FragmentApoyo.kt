/*
 * Shows a support screen with a product price and passes its button taps to the host activity.
 * onAttach keeps the host only if it implements PurchaseCommunication. onCreateView inflates the
 * layout and registers a new presenter, and onViewCreated wires the listeners. onActivityCreated
 * starts the purchase repository, which reports back through onInventoryLoaded.
 */
package com.fenvevo.sismos_v2.ui.fragments.help

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.repository.PurchaseRepository
import kotlinx.android.synthetic.main.fragment_desbloquear.*
import org.koin.android.ext.android.inject
import org.solovyev.android.checkout.Sku

class FragmentApoyo : Fragment(),
    ApoyoPresenterImpl.ApoyoView,
    PurchaseRepository.PurchaseSingleListener, View.OnClickListener {

    lateinit var presenter : ApoyoPresenter
    private val purchaseRepository : PurchaseRepository by inject()
    /**
     * Stays null when the host does not implement PurchaseCommunication, and then taps on both
     * buttons do nothing.
     */
    private var communication : PurchaseCommunication? = null
    private var rootView: View? = null

    override fun getActivityInstance(): Activity? {
        return activity
    }

    override fun setPrice(price: String) {
        // The price goes into the string resource and the result is parsed as HTML, so markup in
        // the resource is rendered.
        tvFinalidadApoyo.text = HtmlCompat.fromHtml(getString(R.string.finalidad_apoyo, price), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This fragment is passed as the listener, so the loaded product arrives in
        // onInventoryLoaded.
        purchaseRepository.start(requireActivity(), this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PurchaseCommunication)
            communication = context
    }

    override fun onClick(view: View) {
        when(view.id) {
            R.id.btnApoyar -> communication?.sendPurchase()
            R.id.tvTermsConditions -> communication?.openTermsConditions()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_desbloquear, container, false)
        setPresenter()
        return rootView
    }

    override fun initView() {

    }

    override fun onInventoryLoaded(sku: Sku?) {

        // A null sku leaves the text as it is; otherwise the formatted string is set as plain
        // text, without HTML parsing.
        if (sku != null)
            tvFinalidadApoyo.text =
                getString(R.string.finalidad_apoyo, sku.price)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The synthetic view properties resolve through the fragment's view, which exists only
        // after onCreateView returns.
        setListeners()
    }

    override fun setListeners() {
        imageHelp?.animation = AnimationUtils.loadAnimation(context, R.anim.blink)
        btnApoyar?.setOnClickListener(this)
        tvTermsConditions?.setOnClickListener(this)
    }

    override fun setPresenter() {
        presenter = ApoyoPresenterImpl()
        presenter.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = FragmentApoyo()
    }
}
