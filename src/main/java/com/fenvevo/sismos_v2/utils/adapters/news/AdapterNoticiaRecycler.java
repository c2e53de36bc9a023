/*
 * Feeds a RecyclerView with a list of news responses, inflating one item layout per row and
 * binding each row to the news item at that position. On bind it hides one button and shows the
 * details button, which is wired to the shared click listener with the row position and item. It
 * then starts a link preview for the item's link through a callback that receives this adapter,
 * the holder and the item. setItemClickListener must be called before any details button is
 * tapped, because the click lambda calls the listener directly and a null listener would throw.
 */
package com.fenvevo.sismos_v2.utils.adapters.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.NoticiaResponse;
import com.fenvevo.sismos_v2.utils.adapters.IAdapterBase;
import com.fenvevo.sismos_v2.utils.adapters.home.ViewHolderNoticia;
import com.fenvevo.sismos_v2.utils.listeners.RecyclerItemClickListener;
import com.fenvevo.sismos_v2.utils.widgets.linkPreview.TextCrawler;

import sismos.news.adapter.preview.link.callback.NoticiaPreviewCallback;

import java.util.ArrayList;

public class AdapterNoticiaRecycler extends RecyclerView.Adapter<ViewHolderNoticia> implements IAdapterBase {

    public RecyclerItemClickListener itemClickListener;
    /**
     * Stored by reference, not copied, so changes made through the caller's list are seen by the
     * next getItemCount and bind.
     */
    public ArrayList<NoticiaResponse> noticias;
    public LayoutInflater inflater;
    public Context context;

    public AdapterNoticiaRecycler(Context context, ArrayList<NoticiaResponse> noticias) {
        this.noticias = noticias;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public static Context getContext(AdapterNoticiaRecycler recycler) {
        return recycler.context;
    }

    @Override
    public int getItemCount() {
        return noticias.size();
    }

    @Override
    public void setItemClickListener(RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Object getItem(int i) {
        return this.noticias.get(i);
    }

    @Override
    public void onBindViewHolder(ViewHolderNoticia viewHolderNoticia, int posicion) {
        NoticiaResponse noticia = (NoticiaResponse) getItem(posicion);
        String url = noticia.getLink();

        viewHolderNoticia.btnVerTodos.setVisibility(View.GONE);
        viewHolderNoticia.btnVerDetalles.setVisibility(View.VISIBLE);
        // The lambda captures this bind's position and item; the listener field is read only at
        // click time.
        viewHolderNoticia.btnVerDetalles.setOnClickListener(view -> itemClickListener.OnItemClickListener(posicion, noticia));

        // A new crawler is made on every bind, so a recycled holder gets a fresh makePreview call
        // for its new item's link.
        TextCrawler textCrawler = new TextCrawler();
        textCrawler.makePreview(new NoticiaPreviewCallback(this, viewHolderNoticia, noticia), url);
    }

    @NonNull
    @Override
    public ViewHolderNoticia onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = this.inflater.inflate(R.layout.item_ultima_noticia, viewGroup, false);
        return new ViewHolderNoticia(v);
    }

}
