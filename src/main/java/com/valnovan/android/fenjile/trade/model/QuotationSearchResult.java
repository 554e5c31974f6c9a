/*
 * Pairs the two assets, stk and mStk, returned by a quotation search.
 */
package com.valnovan.android.fenjile.trade.model;

import com.valnovan.android.fenjile.common.model.BaseAsset;

public class QuotationSearchResult
{

    public QuotationSearchResult()
    {
    }

    public BaseAsset mStk;
    public BaseAsset stk;
}
