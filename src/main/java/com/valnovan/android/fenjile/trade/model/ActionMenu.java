/*
 * One action menu entry, with its label, icon address, integer type and optional extension data.
 */
package com.valnovan.android.fenjile.trade.model;

public class ActionMenu
{
    public static class MenuExt
    {

        public static final String GO_PAGE_TYPE_TOOL = "D";
        public String goPageType;
        public int toolCode;

        public MenuExt()
        {
            // Without an assigned value, toolCode reads -1 rather than 0.
            toolCode = -1;
        }
    }


    public String dispName;
    public MenuExt ext;
    public String iconUrl;
    public int type;
}
