/*
 * Shows a news item's web page in a WebView, with a progress dialog until loading finishes, and
 * requests a banner and an interstitial ad. Each resume cancels one fixed notification.
 */
package com.fenvevo.sismos_v2.ui.home

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.io.api.models.NoticiaResponse
import com.fenvevo.sismos_v2.ui.base.BaseActivity

class NoticiaDetalleActivity : BaseActivity() {

    private var webView: WebView? = null

    private fun cancelNotification() {
        val ns = Context.NOTIFICATION_SERVICE
        val nMgr = getSystemService(ns) as NotificationManager
        // Cancels notification id 2, which must match the id it was posted with, or nothing is
        // removed.
        nMgr.cancel(2)
    }

    fun initView(){
        if (intent.hasExtra("selected_noticia")){
            // The extra must be a NoticiaResponse or this cast throws. Without the extra nothing
            // loads and webView stays null.
            val noticiaResponse = intent.getSerializableExtra("selected_noticia") as NoticiaResponse
            showProgressDialog(true)
            webView = findViewById(R.id.mwebView)
            val mWebSettings = webView?.settings
            mWebSettings?.javaScriptEnabled = true

            webView?.loadUrl(noticiaResponse.link)
            webView?.webViewClient = object : WebViewClient(){
                // Fires for every finished page, including later links and back navigation, and
                // hides the progress dialog each time.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    hideProgressDialog()
                }
            }

        }
    }


    override fun onBackPressed() {
        // Back walks the WebView history first; if webView is null, the safe call yields false and
        // the activity closes.
        if (webView?.canGoBack() == true)
            webView!!.goBack()
        else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_noticia_detalle)
        setToolBar()
        requestAdView()
        requestInterstitial(true)
        initView()
    }

    override fun onResume() {
        super.onResume()
        cancelNotification()
    }

}
