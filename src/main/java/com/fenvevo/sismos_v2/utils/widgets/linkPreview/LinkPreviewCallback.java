package com.fenvevo.sismos_v2.utils.widgets.linkPreview;

/**
 * Hooks of TextCrawler.makePreview, both on the main thread: onPre before the page is read, onPos
 * with what was found. success is true when the page gave a title and at least one image.
 */
public interface LinkPreviewCallback {

    void onPre();

    void onPos(SourceContent sourceContent, boolean success);
}
