/*
 * A FrameLayout that inflates a native ad template chosen by an XML attribute, then fills that
 * template from a UnifiedNativeAd and registers its child views with the ad view. The attribute
 * constructors inflate the template; onFinishInflate then finds the child views and stores them in
 * fields, and both setNativeAd and applyStyles dereference those fields. setStyles stores a style
 * object and pushes its set values onto the views. destroyNativeAd releases whatever ad
 * setNativeAd last stored.
 */
package com.fenvevo.sismos_v2.utils.nativetemplates;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.fenvevo.sismos_v2.R;

public class TemplateView extends FrameLayout {

    public int layoutId;
    public NativeTemplateStyle styles;
    public UnifiedNativeAd nativeAd;
    public UnifiedNativeAdView nativeAdView;
    public TextView primaryText;
    public TextView secondaryText;
    public TextView tertiaryText;
    public Button callToActionButton;
    public ImageView iconView;
    public LinearLayout headlineContainer;
    public LinearLayout bodyContainer;
    public LinearLayout ctaParent;
    public LinearLayout backgroundContainer;
    public RatingBar ratingBar;
    public LinearLayout thirdLine;
    public MediaView mediaView;

    /**
     * Created this way, accessAttributes is skipped, so layoutId stays 0 and no template is
     * inflated.
     */
    public TemplateView(Context context) {
        super(context);
    }

    /**
     * Used for XML inflation: reads the template attribute and inflates that layout as this view's
     * child.
     */
    public TemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        accessAttributes(context, attrs);
    }

    public TemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        accessAttributes(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        accessAttributes(context, attrs);
    }

    /**
     * styles must be non-null and the child views already found, since applyStyles dereferences
     * both.
     */
    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
        applyStyles();
    }

    /**
     * A style is applied only when it has a value: drawables and typefaces must be non-null,
     * colors non-zero, and sizes greater than zero. Anything else keeps the layout's own look.
     */
    public final void applyStyles() {
        ColorDrawable mainBackgroundColor = styles.getMainBackgroundColor();
        if (mainBackgroundColor != null) {
            backgroundContainer.setBackground(mainBackgroundColor);
            primaryText.setBackground(mainBackgroundColor);
            secondaryText.setBackground(mainBackgroundColor);
            tertiaryText.setBackground(mainBackgroundColor);
        }

        Typeface primary = styles.getPrimaryTextTypeface();
        if (primary != null) {
            primaryText.setTypeface(primary);
        }

        Typeface secondary = styles.getSecondaryTextTypeface();
        if (secondary != null) {
            secondaryText.setTypeface(secondary);
        }

        Typeface tertiary = styles.getTertiaryTextTypeface();
        if (tertiary != null) {
            tertiaryText.setTypeface(tertiary);
        }

        Typeface ctaTypeface = styles.getCallToActionTextTypeface();
        if(ctaTypeface != null) {
            callToActionButton.setTypeface(ctaTypeface);
        }

        // Color 0 is fully transparent black in ARGB, so it can't be chosen here; 0 is read as
        // unset.
        int primaryTypefaceColor = styles.getPrimaryTextTypefaceColor();
        if (primaryTypefaceColor != 0) {
            primaryText.setTextColor(primaryTypefaceColor);
        }

        int secondaryTypefaceColor = styles.getSecondaryTextTypefaceColor();
        if (secondaryTypefaceColor != 0) {
            secondaryText.setTextColor(secondaryTypefaceColor);
        }

        int tertiaryTypefaceColor = styles.getTertiaryTextTypefaceColor();
        if (tertiaryTypefaceColor != 0) {
            tertiaryText.setTextColor(tertiaryTypefaceColor);
        }

        int ctaTypefaceColor = styles.getCallToActionTypefaceColor();
        if (ctaTypefaceColor != 0) {
            callToActionButton.setTextColor(ctaTypefaceColor);
        }

        float ctaTextSize = styles.getCallToActionTextSize();
        if (ctaTextSize > 0) {
            callToActionButton.setTextSize(ctaTextSize);
        }

        float primaryTextSize = styles.getPrimaryTextSize();
        if (primaryTextSize > 0) {
            primaryText.setTextSize(primaryTextSize);
        }

        float secondaryTextSize = styles.getSecondaryTextSize();
        if (secondaryTextSize > 0) {
            secondaryText.setTextSize(secondaryTextSize);
        }

        float tertiaryTextSize = styles.getTertiaryTextSize();
        if (tertiaryTextSize > 0) {
            tertiaryText.setTextSize(tertiaryTextSize);
        }

        ColorDrawable ctaBackgroundColor = styles.getCallToActionBackgroundColor();
        if (ctaBackgroundColor != null) {
            callToActionButton.setBackground(ctaBackgroundColor);
        }

        // Runs after the main background, so a text background set here replaces the main color on
        // that view; text views without their own background keep the main one.
        ColorDrawable primaryBackgroundColor = styles.getPrimaryTextBackgroundColor();
        if (primaryBackgroundColor != null) {
            primaryText.setBackground(primaryBackgroundColor);
        }

        ColorDrawable secondaryBackgroundColor = styles.getSecondaryTextBackgroundColor();
        if (secondaryBackgroundColor != null) {
            secondaryText.setBackground(secondaryBackgroundColor);
        }

        ColorDrawable tertiaryBackgroundColor = styles.getTertiaryTextBackgroundColor();
        if (tertiaryBackgroundColor != null) {
            tertiaryText.setBackground(tertiaryBackgroundColor);
        }

        // invalidate redraws the new colors, and requestLayout re-measures because typefaces and
        // text sizes can change view sizes.
        invalidate();
        requestLayout();
    }

    public UnifiedNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    /**
     * Any layout other than the two known templates, including 0 from the one-argument
     * constructor, gives an empty string.
     */
    public String getTemplateTypeName() {
        if (layoutId == R.layout.gnt_medium_template_view) {
            return "medium_template";
        } else if (layoutId == R.layout.gnt_small_template_view) {
            return "small_template";
        }
        return "";
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryText = findViewById(R.id.primary);
        secondaryText = findViewById(R.id.secondary);
        bodyContainer = findViewById(R.id.body);
        ratingBar = findViewById(R.id.rating_bar);
        // Disabled so the rating bar only displays the ad's rating and can't be changed by touch.
        ratingBar.setEnabled(false);
        tertiaryText = findViewById(R.id.tertiary);
        thirdLine = findViewById(R.id.third_line);
        callToActionButton = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);
        headlineContainer = findViewById(R.id.headline);
        ctaParent = findViewById(R.id.cta_parent);
        backgroundContainer = findViewById(R.id.background);
    }

    public final void accessAttributes(Context context, AttributeSet attributeSet) {
        TypedArray a = context
                .getTheme()
                .obtainStyledAttributes(attributeSet, R.styleable.TemplateView, 0, 0);
        try {
            // Index 0 is the first attribute of the TemplateView styleable; when the XML omits it
            // the medium template is used. recycle runs in finally so the TypedArray is returned
            // even if the read throws.
            layoutId = a.getResourceId(0, R.layout.gnt_medium_template_view);
        } finally {
            a.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated template as a child of this FrameLayout.
        inflater.inflate(layoutId, this);
    }

    public final boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * With the two checks below, this splits ads by whether store and advertiser are non-empty; at
     * most one of the three is true, and none when both are empty.
     */
    public final boolean hasStoreAndAdvertiser(UnifiedNativeAd unifiedNativeAd) {
        String store = unifiedNativeAd.getStore();
        String advertiser = unifiedNativeAd.getAdvertiser();
        return !isNullOrEmpty(advertiser) && !isNullOrEmpty(store);
    }

    public final boolean isStoreOnly(UnifiedNativeAd unifiedNativeAd) {
        String store = unifiedNativeAd.getStore();
        String advertiser = unifiedNativeAd.getAdvertiser();

        return !isNullOrEmpty(store) && isNullOrEmpty(advertiser);
    }

    public final boolean isAdvertiserOnly(UnifiedNativeAd unifiedNativeAd) {
        String store = unifiedNativeAd.getStore();
        String advertiser = unifiedNativeAd.getAdvertiser();
        return !isNullOrEmpty(advertiser) && isNullOrEmpty(store);
    }

    /**
     * Requires the child views from onFinishInflate. It fills the text, rating and icon views from
     * the ad, registers each with nativeAdView, and only then hands the ad to nativeAdView.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double rating = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();

        // The button's parent container, not the button alone, is registered as the call-to-action
        // view.
        nativeAdView.setCallToActionView(ctaParent);
        nativeAdView.setHeadlineView(headlineContainer);
        nativeAdView.setMediaView(mediaView);

        // The third line shows a single label: the store when only a store is given, otherwise the
        // advertiser copied into store. With store "S" and advertiser "A", the line shows "A".
        // With neither, the line is hidden and the body may use three lines instead of one.
        if (isStoreOnly(nativeAd)) {
            nativeAdView.setStoreView(tertiaryText);
            thirdLine.setVisibility(VISIBLE);
        } else if (isAdvertiserOnly(nativeAd)) {
            nativeAdView.setAdvertiserView(tertiaryText);
            store = advertiser;
            thirdLine.setVisibility(VISIBLE);
            secondaryText.setLines(1);
        } else if (hasStoreAndAdvertiser(nativeAd)) {
            nativeAdView.setAdvertiserView(tertiaryText);
            store = advertiser;
            thirdLine.setVisibility(VISIBLE);
            secondaryText.setLines(1);
        } else {
            store = "";
            thirdLine.setVisibility(GONE);
            secondaryText.setLines(3);
        }

        primaryText.setText(headline);
        tertiaryText.setText(store);
        callToActionButton.setText(cta);

        //  Set the secondary view to be the star rating if available.
        if (rating != null && rating > 0) {
            secondaryText.setVisibility(GONE);
            ratingBar.setVisibility(VISIBLE);
            ratingBar.setMax(5);
            ratingBar.setRating(rating.floatValue());
            nativeAdView.setStarRatingView(ratingBar);
        } else {
            secondaryText.setText(body);
            secondaryText.setVisibility(VISIBLE);
            ratingBar.setVisibility(GONE);
            nativeAdView.setBodyView(secondaryText);
        }

        // A missing icon hides the icon view rather than leaving an empty slot.
        if (icon != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            iconView.setVisibility(GONE);
        }

        // Called last so nativeAdView already has every asset view registered and filled.
        nativeAdView.setNativeAd(nativeAd);

    }

    /**
     * nativeAd is null until setNativeAd has run, so this must come after it.
     */
    public void destroyNativeAd() {
        nativeAd.destroy();
    }
}
