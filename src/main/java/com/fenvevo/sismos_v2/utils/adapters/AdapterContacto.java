/*
 * Supplies contact rows to a list widget through BaseAdapter, reading each Contacto from the list
 * it was given. A row inflates item_telefono only when no view is recycled, and it keeps a
 * ViewHolder in the view's tag for reuse. Each row shows the name, the phone number and a round
 * badge with the name's first letter in the primary color.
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
import com.fenvevo.sismos_v2.io.data.model.Contacto;

import java.util.ArrayList;

public class AdapterContacto extends BaseAdapter{

    public Context context;
    public ArrayList<Contacto> contactos;
    public LayoutInflater inflater;

    public AdapterContacto(Context context, ArrayList<Contacto> contactos){
        this.context = context;
        this.contactos = contactos;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return contactos.size();
    }

    @Override
    public Contacto getItem(int i) {
        return contactos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // A null view means there is no recycled row, so a new one is inflated; otherwise the
        // holder stored in the tag is reused.
        if(view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_telefono, viewGroup, false);
            view.setTag(holder);
        } else{
            holder = (ViewHolder) view.getTag();
        }

        // The three views are looked up on every call, so the holder's fields always point into
        // the row view being returned.
        holder.textViewTelefono = (TextView) view.findViewById(R.id.textViewTelefono);
        holder.textViewNombre = (TextView) view.findViewById(R.id.textViewNombre);
        holder.imageViewContacto = (ImageView) view.findViewById(R.id.imageViewContacto);

        // Names must be non-empty, because substring(0, 1) needs at least one character.
        TextDrawable drawable = TextDrawable.builder()
                .buildRound(getItem(i).getNombre().substring(0, 1), context.getResources().getColor(R.color.colorPrimary));

        holder.imageViewContacto.setImageDrawable(drawable);

        holder.textViewNombre.setText(getItem(i).getNombre());
        holder.textViewTelefono.setText(getItem(i).getTelefono());

        return view;
    }

    public static class ViewHolder{

        public TextView textViewNombre;
        public TextView textViewTelefono;
        public ImageView imageViewContacto;
    }
}
