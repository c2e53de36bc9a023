/*
 * Lists phone entries under sticky headers. StickyListHeadersAdapter asks for a header id for each
 * position, and neighbouring rows with matching ids share one header that shows their city. A row
 * shows the service name, its number and a round badge with the service's first letter in the
 * primary color, and reuses the holder stored in the view's tag. Headers use their own layout and
 * holder class.
 */
package com.fenvevo.sismos_v2.utils.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.data.model.Telefono;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class AdapterTelefono extends BaseAdapter implements StickyListHeadersAdapter {

    public Context context;
    public ArrayList<Telefono> telefonos;
    public LayoutInflater inflater;

    public AdapterTelefono(Context context, ArrayList<Telefono> telefonos){
        this.context = context;
        this.telefonos = telefonos;
        this.inflater = LayoutInflater.from(this.context);
    }
    @Override
    public int getCount() {
        return telefonos.size();
    }

    @Override
    public Telefono getItem(int position) {
        return telefonos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TelefonoViewHolder holder;

        // Null means there is no row to recycle, so a new holder is stored in the tag and its
        // fields are filled below.
        if(convertView == null){
            holder = new TelefonoViewHolder();
            convertView = this.inflater.inflate(R.layout.item_telefono, parent, false);
            convertView.setTag(holder);
        }else{
            holder = (TelefonoViewHolder) convertView.getTag();
        }

        holder.telefonoView = (TextView) convertView.findViewById(R.id.textViewTelefono);
        holder.nombreView = (TextView) convertView.findViewById(R.id.textViewNombre);
        holder.imageView = (ImageView) convertView.findViewById(R.id.imageViewContacto);

        // Service names must be non-empty, because substring(0, 1) needs at least one character.
        TextDrawable drawable = TextDrawable.builder()
                .buildRound(getItem(position).getServicio().substring(0, 1), context.getResources().getColor(R.color.colorPrimary));

        holder.imageView.setImageDrawable(drawable);

        holder.nombreView.setText(getItem(position).getServicio());
        holder.telefonoView.setText(getItem(position).getNumero());

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder holder;

        if(convertView == null){
            holder = new HeaderViewHolder();
            convertView = this.inflater.inflate(R.layout.item_header, parent, false);

            holder.headerView = (TextView) convertView.findViewById(R.id.tvHeader);
            convertView.setTag(holder);
        }else{
            holder = (HeaderViewHolder) convertView.getTag();
        }

        Telefono t = getItem(position);
        // The city must be non-null, because both this call and getHeaderId dereference it.
        holder.headerView.setText(t.getCiudad().toString());

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with equal city values give equal hash codes and therefore the same header id, so
        // the list should be ordered by city for each city to appear under a single header.
        return telefonos.get(position).getCiudad().hashCode();
    }

    private static class HeaderViewHolder{
        public TextView headerView;
    }

    private static class TelefonoViewHolder{

        public TextView telefonoView;
        public TextView nombreView;
        public ImageView imageView;
    }
}
