/*
 * Supplies the rows of a drawer list built on ArrayAdapter and also acts as a sticky-header
 * adapter, so each DrawerItem yields both a row view and a header view. Items whose getOpcion()
 * text is the same share a header id, which lets the sticky list group consecutive rows under one
 * header. Row views are reused through convertView, and header views keep their child views in a
 * holder stored as the view's tag.
 */
package com.fenvevo.sismos_v2.utils.adapters.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.fenvevo.sismos_v2.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class DrawerListAdapter extends ArrayAdapter<DrawerItem> implements StickyListHeadersAdapter {


    /**
     * Built once from the constructor's context and used by both view methods to inflate layouts.
     */
    public LayoutInflater inflater;

    public DrawerListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<DrawerItem> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }


    /**
     * Cached child views of a header, stored in the header's tag so a reused header skips the
     * findViewById calls.
     */
    private static class DrawerViewHolder {
        public TextView title;
        public ImageView arrow;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        final DrawerViewHolder holder;

        // A null convertView means there is no recycled header, so one is inflated and its holder
        // attached. Otherwise the holder is read back from the tag set in this branch.
        if (convertView == null) {
            holder = new DrawerViewHolder();

            convertView = inflater.inflate(R.layout.item_header_drawer, parent, false);
            holder.title = convertView.findViewById(R.id.tvHeader);
            holder.arrow = convertView.findViewById(R.id.imageArrow);

            convertView.setTag(holder);
        } else {
            holder = (DrawerViewHolder) convertView.getTag();
        }

        DrawerItem item = getItem(position);
        holder.title.setText(item != null ? item.getOpcion().toString() : null);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the hash of the option's text, so two items with the same option text get the
        // same id and share one header.
        return getItem(position).getOpcion().toString().hashCode();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_drawer, null);
        }
        ImageView icon = convertView.findViewById(R.id.icon);
        TextView name = convertView.findViewById(R.id.name);
        TextView badge = convertView.findViewById(R.id.tv_bagde_new);

        DrawerItem item = getItem(position);
        // Picasso loads the icon and fills the ImageView asynchronously.
        Picasso.with(getContext()).load(item.getIcon()).into(icon);
        // The badge shows only for items flagged as new, and GONE also removes its space from the
        // row.
        badge.setVisibility(item.isNew() ? View.VISIBLE : View.GONE);
        name.setText(item != null ? item.getDescription() : null);
        return convertView;
    }

}
