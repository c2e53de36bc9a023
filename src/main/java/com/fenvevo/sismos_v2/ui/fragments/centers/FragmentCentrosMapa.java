/*
 * Displays a fixed embedded map page in a WebView, set up entirely in onCreateView.
 */
package com.fenvevo.sismos_v2.ui.fragments.centers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvevo.sismos_v2.R;

public class FragmentCentrosMapa extends Fragment {


    public View rootView;
    public WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_centros_mapa, container, false);
        webView = rootView.findViewById(R.id.webViewEdificios);
        webView.getSettings().setJavaScriptEnabled(true);
        WebViewClient webViewClient = new WebViewClient();
        // A plain WebViewClient makes the WebView load followed links itself instead of handing
        // them to an external browser app.
        webView.setWebViewClient(webViewClient);
        // The page loads each time the view is created; no WebView state is saved or restored
        // here.
        webView.loadUrl("https://www.google.com/maps/d/embed?mid=1_-V97lbdgLFHpx-CtqhLWlJAnYY");
        return rootView;
    }


}
