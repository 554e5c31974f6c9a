/*
 * Data for a fund detail page: banner reminders, the tracking index, the a, b and m asset records,
 * remaining years and company.
 */
package com.valnovan.android.fenjile.quotation.market.model;

import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.model.Index;
import com.valnovan.android.fenjile.common.model.MFund;
import com.valnovan.android.fenjile.common.model.StockModel;

public class FundRelatedModel {

    public Banner banner;//banner
    public Index idx;//母基对应指数
    public BaseAsset aStk;//母基信息 公共结构
    public BaseAsset bStk;//为null时候则为子基详情
    public MFund mStk;//为空时候则为分级详情
    public String remainYears;//剩余年限 包括母基和组合详情
    public String coCompany;

    /**
     * One reminder slot each for the index and for the a, b and m assets.
     */
    public static class Banner {
        public StockModel.BannerRemind idx;
        public StockModel.BannerRemind aAsset;
        public StockModel.BannerRemind bAsset;
        public StockModel.BannerRemind mAsset;
    }
}
