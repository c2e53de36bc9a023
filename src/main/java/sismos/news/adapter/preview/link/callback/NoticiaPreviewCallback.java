package sismos.news.adapter.preview.link.callback;

import com.bumptech.glide.Glide;
import com.fenvevo.sismos_v2.io.api.models.NoticiaResponse;
import com.fenvevo.sismos_v2.utils.adapters.home.ViewHolderNoticia;
import com.fenvevo.sismos_v2.utils.adapters.news.AdapterNoticiaRecycler;
import com.fenvevo.sismos_v2.utils.widgets.linkPreview.LinkPreviewCallback;
import com.fenvevo.sismos_v2.utils.widgets.linkPreview.SourceContent;

/**
 * Link preview of one row of the news list. When the page gives a preview, its title, description
 * and first image are shown; otherwise the news item's own fields are.
 */
public class NoticiaPreviewCallback implements LinkPreviewCallback {

    private final AdapterNoticiaRecycler adapter;
    private final ViewHolderNoticia holder;
    private final NoticiaResponse noticia;

    public NoticiaPreviewCallback(AdapterNoticiaRecycler adapter, ViewHolderNoticia holder, NoticiaResponse noticia) {
        this.adapter = adapter;
        this.holder = holder;
        this.noticia = noticia;
    }

    @Override
    public void onPre() {
        holder.tvTitulo.showText();
        holder.tvDescripcion.showText();
        holder.imgNoticia.showImage();
    }

    @Override
    public void onPos(SourceContent sourceContent, boolean success) {
        if (success) {
            holder.tvTitulo.setText(sourceContent.getTitle());
            holder.tvDescripcion.setText(sourceContent.getDescription());
            Glide.with(AdapterNoticiaRecycler.getContext(adapter)).load(sourceContent.getImages().get(0)).into(holder.imgNoticia);
        } else {
            holder.tvTitulo.setText(noticia.getTitulo());
            holder.tvDescripcion.setText(noticia.getDescripcion());
            Glide.with(AdapterNoticiaRecycler.getContext(adapter)).load(noticia.getUrlImagenNoti()).into(holder.imgNoticia);
        }
    }
}
