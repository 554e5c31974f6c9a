/*
 * Order book snapshot for one asset with bid and ask sides; text fields start as "--" and assetId
 * starts empty.
 */
package com.valnovan.android.fenjile.quotation.market.model;

import java.util.ArrayList;
import java.util.List;

public class FiveBid {
    public String assetId = "";
    public String changePct = "--";
    public String price = "--";
    public String preClose = "--";
    public String limitUp = "--";
    public String limitDown = "--";
    public String priceUnit= "--";
    public Bid bid = new Bid();
    public Bid ask = new Bid();

    public static class Bid {
        /**
         * The 5 is only an initial capacity: both lists start empty and can grow past five.
         */
        public List<String> price = new ArrayList<>(5);
        public List<String> vol = new ArrayList<>(5);
    }
}
