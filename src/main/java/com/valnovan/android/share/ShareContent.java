/*
 * Mutable holder for one share: an int type fixed at construction, plus optional title, text, URL,
 * description, tag, thumbnail and image, each set through a setter that returns this for chaining.
 * Processors read the fields that suit the type; for example, the clipboard processor copies the
 * text for type 0 and the title for type 2.
 */
package com.valnovan.android.share;

import android.graphics.Bitmap;

public class ShareContent {
    private int type;
    private String title;
    private String text;
    private String url;
    private String description;
    private String tag;
    private Bitmap thumbnail;
    private Bitmap image;

    /**
     * Fields not set stay null, and the type cannot be changed after construction.
     */
    public ShareContent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public ShareContent setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareContent setText(String text) {
        this.text = text;
        return this;
    }

    public ShareContent setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareContent setDescription(String description) {
        this.description = description;
        return this;
    }

    public ShareContent setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public ShareContent setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public ShareContent setImage(Bitmap image) {
        this.image = image;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getTag() {
        return tag;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public Bitmap getImage() {
        return image;
    }
}
