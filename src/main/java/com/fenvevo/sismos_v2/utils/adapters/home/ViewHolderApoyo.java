/*
 * Holds the help card's blinking image and its read-more button, looked up once for each inflated
 * view, and AdapterNotiInicio also uses it for the view type 3 layout.
 */
package com.fenvevo.sismos_v2.utils.adapters.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.sismos_v2.R;

public class ViewHolderApoyo extends RecyclerView.ViewHolder {
    public ImageView imgHelp;
    public Button btnLeerMas;

    public ViewHolderApoyo(View itemView) {
        super(itemView);
        imgHelp = itemView.findViewById(R.id.imgHelp);
        btnLeerMas = itemView.findViewById(R.id.btnLeerMas);
    }
}
