/*
 * Related data for an asset: forum post count, option flag, and trade and calculator menus held as
 * nested ActionMenu lists.
 */
package com.valnovan.android.fenjile.quotation.market.model;

import com.valnovan.android.fenjile.trade.model.ActionMenu;

import java.util.List;

public class AssetRelateData {
    public int postsNum;//股吧发帖数
    public int isOption;//是否有期权
    public Menu menus;

    public static class Menu {
        public List<List<ActionMenu>> trdMenu;//交易
        public List<List<ActionMenu>> calcMenu;//计算器
    }
}
