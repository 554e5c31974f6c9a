/*
 * A news item with media source, title, link, article id and date.
 */
package com.valnovan.android.fenjile.quotation.market.model;

public class News {
    public String media;
    public String title;
    public String url;
    public long artid;
    public long date;
}
