/*
 * Feeds a list of ComentarioAlerta into a RecyclerView. Each row is inflated from
 * item_comment_alert and shows only the comment text, so the date and user fields are never
 * displayed.
 */
package com.fenvevo.sismos_v2.ui.home.detailAlert.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.ui.home.detailAlert.model.ComentarioAlerta;

import java.util.List;

public class DetalleComentarioAdapter extends RecyclerView.Adapter<DetalleComentarioAdapter.ViewHolder> {

    public List<ComentarioAlerta> comments;
    public LayoutInflater inflater;
    public Context context;

    public DetalleComentarioAdapter(Context context, List<ComentarioAlerta> comments) {
        this.context = context;
        // Keeps the caller's list reference rather than a copy, and the size and every bound row
        // are read from it, so later changes to that list show only after RecyclerView is
        // notified.
        this.comments = comments;
        this.inflater = LayoutInflater.from(this.context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row root's layout params are resolved.
        return new ViewHolder(inflater.inflate(R.layout.item_comment_alert, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvComment.setText(comments.get(position).getComentario());
    }


    @Override
    public int getItemCount() {
        return comments.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvComment;


        public ViewHolder(View itemView) {
            super(itemView);

            // Looked up once per holder, so binding a recycled row only swaps the text.
            this.tvComment = itemView.findViewById(R.id.tv_user_comment);
        }
    }
}
