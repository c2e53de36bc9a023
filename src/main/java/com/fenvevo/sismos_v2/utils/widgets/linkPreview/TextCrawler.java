/*
 * makePreview calls onPre on the calling thread, then runs crawl on a shared cached pool and posts
 * onPos back through mainHandler, so onPos reaches the main thread. crawl fetches the page with
 * one shared OkHttp client and keeps at most MAX_BYTES of it as UTF-8. It collects every meta tag
 * into a map keyed by property or name, then picks the title, description and one image from that
 * map or from the raw markup. Every failure path returns an empty SourceContent instead of
 * throwing.
 */
package com.fenvevo.sismos_v2.utils.widgets.linkPreview;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * Builds a link preview: reads the page in the background and takes its Open Graph title,
 * description and image, falling back to the page title, its description meta tag and its first
 * image.
 */
public class TextCrawler {

    /**
     * Static, so every TextCrawler shares these threads; each preview takes an idle thread or a
     * new one.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    /** Only the head of a page is needed; a longer page is read up to here. */
    private static final long MAX_BYTES = 512 * 1024;

    private static final Pattern META = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern IMG = Pattern.compile("<img\\s[^>]*src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void makePreview(LinkPreviewCallback callback, String url) {
        callback.onPre();
        EXECUTOR.execute(() -> {
            SourceContent content = crawl(url);
            // A description alone does not count: an empty content from a failed fetch, or a page
            // with a title but no image, gives false.
            boolean success = !TextUtils.isEmpty(content.getTitle()) && !content.getImages().isEmpty();
            mainHandler.post(() -> callback.onPos(content, success));
        });
    }

    private static SourceContent crawl(String url) {
        SourceContent content = new SourceContent();
        // HttpUrl.parse gives null for a string it cannot read as an http or https URL; then no
        // request is made.
        HttpUrl pageUrl = url == null ? null : HttpUrl.parse(url);
        if (pageUrl == null) {
            return content;
        }
        String html;
        try (Response response = CLIENT.newCall(new Request.Builder().url(pageUrl).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return content;
            }
            BufferedSource source = body.source();
            // request returns false when the body ends sooner, so a short page is simply all in
            // the buffer; readUtf8 takes what is buffered, capped at MAX_BYTES.
            source.request(MAX_BYTES);
            html = source.getBuffer().readUtf8(Math.min(source.getBuffer().size(), MAX_BYTES));
        } catch (Exception e) {
            // Timeouts, connection errors and read errors all end here with the empty content.
            return content;
        }

        Map<String, String> metas = new HashMap<>();
        Matcher meta = META.matcher(html);
        while (meta.find()) {
            Map<String, String> attributes = new HashMap<>();
            Matcher attribute = ATTRIBUTE.matcher(meta.group());
            while (attribute.find()) {
                // Attribute names are lowercased so PROPERTY and property match; the value comes
                // from whichever quote style matched, and unquoted values are not picked up.
                attributes.put(attribute.group(1).toLowerCase(Locale.ROOT),
                        attribute.group(2) != null ? attribute.group(2) : attribute.group(3));
            }
            // property wins over name when a tag has both; putIfAbsent keeps only the first tag
            // for each lowercased key, so a second og:title later in the page is ignored.
            String key = attributes.containsKey("property") ? attributes.get("property") : attributes.get("name");
            if (key != null && attributes.get("content") != null) {
                metas.putIfAbsent(key.toLowerCase(Locale.ROOT), attributes.get("content"));
            }
        }

        String title = metas.get("og:title");
        if (TextUtils.isEmpty(title)) {
            Matcher titleTag = TITLE.matcher(html);
            title = titleTag.find() ? titleTag.group(1) : "";
        }
        // Unlike og:title, an empty og:description still wins, since only its presence is checked,
        // not its content.
        String description = metas.containsKey("og:description") ? metas.get("og:description") : metas.get("description");
        content.setTitle(text(title));
        content.setDescription(text(description));

        String image = metas.get("og:image");
        if (TextUtils.isEmpty(image)) {
            Matcher img = IMG.matcher(html);
            image = img.find() ? img.group(1) : null;
        }
        // resolve makes a relative src such as ../a.png absolute against the page URL, and gives
        // null for one it cannot resolve, in which case no image is added.
        HttpUrl imageUrl = image == null ? null : pageUrl.resolve(image.trim());
        if (imageUrl != null) {
            content.getImages().add(imageUrl.toString());
        }
        return content;
    }

    /** Markup and entities out, spaces folded. */
    private static String text(String html) {
        // Html.fromHtml drops tags and turns entities such as &amp; into text; each run of
        // whitespace, newlines included, then becomes one space.
        return html == null ? "" : Html.fromHtml(html).toString().replaceAll("\\s+", " ").trim();
    }
}
