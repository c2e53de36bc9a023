/*
 * Shows collection centres in a RecyclerView. Each row has a round letter badge, the title, the
 * description and the type in upper case. The badge uses the title's first character on a color
 * picked at random from the material palette on every bind, so the color is not tied to the item
 * and can change when a row is bound again. Taps pass the bound position and item to the listener
 * set through setItemClickListener, and getItem gives IAdapterBase callers direct access to the
 * backing list.
 */
package com.fenvevo.sismos_v2.utils.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.CentrosResponse;
import com.fenvevo.sismos_v2.utils.adapters.viewHolders.ViewHolderCentro;
import com.fenvevo.sismos_v2.utils.listeners.RecyclerItemClickListener;

import java.util.ArrayList;

public class AdapterCentroAcopio extends RecyclerView.Adapter<ViewHolderCentro>
                implements IAdapterBase{

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<CentrosResponse> centros;
    public RecyclerItemClickListener itemClickListener;

    public AdapterCentroAcopio(Context context, ArrayList<CentrosResponse> centros){
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.centros = centros;
    }

    @Override
    public ViewHolderCentro onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_centro_acopio, parent, false);
        return new ViewHolderCentro(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderCentro holder, final int position) {
        int color1 = ColorGenerator.MATERIAL.getRandomColor();
        final CentrosResponse item = getItem(position);
        // The title must hold at least one character, because substring(0, 1) throws on an empty
        // string.
        TextDrawable drawable = TextDrawable.builder()
                .buildRound(item.getTitulo().substring(0, 1), color1);
        holder.imageCircle.setImageDrawable(drawable);
        holder.tvCentroItem.setText(item.getTitulo());
        holder.tvCentroDescripcion.setText(item.getDescripcion());
        // The type must be non-null, and toUpperCase follows the rules of the device's default
        // locale.
        holder.tvCentroTipo.setText(item.getTipo().toUpperCase());
    
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the row is tapped, so it can be set after the rows are
                // bound.
                if (itemClickListener != null)
                    itemClickListener.OnItemClickListener(position, item);
            }
        });

    }

    @Override
    public int getItemCount() {
        return centros.size();
    }
    @Override
    public void setItemClickListener(RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    @Override
    public CentrosResponse getItem(int position) {
        return centros.get(position);
    }
}
