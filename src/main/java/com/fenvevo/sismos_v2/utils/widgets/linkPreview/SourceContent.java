package com.fenvevo.sismos_v2.utils.widgets.linkPreview;

import java.util.ArrayList;
import java.util.List;

/**
 * What a page says about itself: its title, description and image URLs (absolute), empty when
 * not found.
 */
public class SourceContent {

    private String title = "";
    private String description = "";
    private final List<String> images = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    void setDescription(String description) {
        this.description = description;
    }

    public List<String> getImages() {
        return images;
    }
}
