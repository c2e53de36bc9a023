/*
 * Binds a list of alert responses to RecyclerView rows, inflating one item_alerta_registro layout
 * per view holder. Each bind loads the item's image URL into the holder's circle through Glide and
 * sets the cleaned message text. It also installs a click handler that passes the position and
 * item to the listener set through setRecyclerItemClick. The adapter reads directly from the list
 * it was given, so changes to that list appear only after the owner notifies the adapter.
 */
package com.fenvevo.sismos_v2.utils.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.AlertaResponse;
import com.fenvevo.sismos_v2.utils.Utils;
import com.fenvevo.sismos_v2.utils.adapters.viewHolders.ViewHolderAlerta;
import com.fenvevo.sismos_v2.utils.listeners.RecyclerItemClickListener;

import java.util.ArrayList;

public class AdapterAlerta extends RecyclerView.Adapter<ViewHolderAlerta>{
    public Context context;
    public ArrayList<AlertaResponse> alertas;
    public LayoutInflater inflater;
    public RecyclerItemClickListener itemClickListener;


    public AdapterAlerta(Context ctx, ArrayList<AlertaResponse> alertas){
        this.context = ctx;
        this.alertas = alertas;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public ViewHolderAlerta onCreateViewHolder(ViewGroup parent, int viewType) {
        View vista = inflater.inflate(R.layout.item_alerta_registro, parent, false);
        return new ViewHolderAlerta(vista);
    }

    @Override
    public void onBindViewHolder(ViewHolderAlerta holder, final int position) {
        // An exception thrown while binding is printed and not rethrown, so one bad item does not
        // stop the other rows from binding.
        try {
            final AlertaResponse item = getItem(position);
            // The placeholder drawable is shown in the circle while the image is loading.
            Glide.with(context)
                    .load(item.getUrlImagen())
                    .placeholder(R.drawable.sasmex_info)
                    .into(holder.imageCircle);
            holder.tvAlertaItem.setText(Utils.cleanMessageSASMEX(item.getMensaje()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read when the row is tapped, so it can be set after the rows
                    // are bound; with no listener the tap does nothing.
                    if (itemClickListener != null)
                        itemClickListener.OnItemClickListener(position, item);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public AlertaResponse getItem(int i){
        return alertas.get(i);
    }
    @Override
    public int getItemCount() {
        return alertas.size();
    }

    /**
     * Returns the first character of the text, or an empty string for null or empty input.
     */
    public String getPimeraLetra(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return text.substring(0, 1);
    }

    public void setRecyclerItemClick(RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
