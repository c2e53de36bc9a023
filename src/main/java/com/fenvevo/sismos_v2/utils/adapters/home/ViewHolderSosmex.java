/*
 * Caches the promo card's image, text and download button. Unlike the other holders here, which
 * AdapterNotiInicio fills directly, this one binds its own data through setData.
 */
package com.fenvevo.sismos_v2.utils.adapters.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.SOSMexResponse;
import com.fenvevo.sismos_v2.utils.widgets.loaderView.LoaderImageView;

public class ViewHolderSosmex extends RecyclerView.ViewHolder {
    public LoaderImageView promoImage;
    public TextView promoText;
    public AppCompatButton downloadButton;
    public ViewHolderSosmex(@NonNull View itemView) {
        super(itemView);
        promoImage=itemView.findViewById(R.id.ivSosmexPromo);
        promoText=itemView.findViewById(R.id.tvSosmexPromo);
        downloadButton=itemView.findViewById(R.id.btnDownloadSosmex);
    }

    /**
     * Loads the image with Glide using the holder's own context, sets the text, and wires the
     * button to listener.onDownloadSosmex. The listener is called directly, so it must be non-null
     * by the time the button is tapped.
     */
    public void setData(SOSMexResponse sosmex, AdapterNotiInicio.inicioInteractionListener listener) {
        Glide.with(itemView.getContext()).load(sosmex.getImage()).into(promoImage);
        promoText.setText(sosmex.getText());
        downloadButton.setOnClickListener(v->{
            listener.onDownloadSosmex();
        });
    }
}
