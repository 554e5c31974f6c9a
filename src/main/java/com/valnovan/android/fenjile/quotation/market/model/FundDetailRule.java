/*
 * A titled rule block whose content is a list of string lists.
 */
package com.valnovan.android.fenjile.quotation.market.model;

import java.util.List;

public class FundDetailRule {
    public String title;
    public List<List<String>> content;
}
