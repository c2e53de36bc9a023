/*
 * Shows a news article inside a bottom sheet WebView. newInstance puts the URL in the arguments,
 * onCreate copies it into selectedUrl, and onViewCreated turns on DOM and database storage and
 * loads the page. A WebViewClient then hides the progress bar and shows the WebView when the page
 * finishes loading. selectedUrl must be set in onCreate before onViewCreated runs, because a null
 * value skips the WebView setup entirely.
 */
package com.welvavo.earhquake.ui.home.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.welvavo.earhquake.R
import com.welvavo.earhquake.base.BaseBottomSheetDialogFragment
import com.welvavo.sosmex.lib.extensions.gone
import com.welvavo.sosmex.lib.extensions.visible

class NewsDetailFragment : BaseBottomSheetDialogFragment() {

    private var selectedUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the key is absent the empty-string default is stored; only missing arguments leave
        // selectedUrl null.
        selectedUrl = arguments?.getString(SELECTED_URL, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_bottom_detail_news, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedUrl?.let { url ->
            requireView().findViewById<WebView>(R.id.webViewNews).loadUrl(url)
            requireView().findViewById<WebView>(R.id.webViewNews)?.apply {
                // WebView has DOM storage off by default, so pages that use localStorage need this
                // flag.
                settings.domStorageEnabled = true
                settings.databaseEnabled = true
                loadUrl(url)
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(webView: WebView?, url: String?) {
                        super.onPageFinished(webView, url)
                        // The fragment's view is looked up again on each callback, and the safe
                        // calls make this a no-op if the view is already gone.
                        this@NewsDetailFragment.view?.findViewById<ProgressBar?>(R.id.progressWebview)?.gone()
                        this@NewsDetailFragment.view?.findViewById<WebView?>(R.id.webViewNews)?.visible()
                    }
                }
            }
        }
    }

    companion object {
        private const val SELECTED_URL = "selected_url"

        fun newInstance(url: String) = NewsDetailFragment().apply {
            val bundle = Bundle().apply {
                putString(SELECTED_URL, url)
            }
            arguments = bundle
        }
    }
}
