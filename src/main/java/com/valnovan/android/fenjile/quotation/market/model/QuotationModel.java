/*
 * Quotation detail response with StockModel entries and calculator display settings.
 */
package com.valnovan.android.fenjile.quotation.market.model;

import com.valnovan.android.fenjile.application.base.BaseBean;
import com.valnovan.android.fenjile.common.model.StockModel;

import java.util.List;

public class QuotationModel extends BaseBean {
    public List<StockModel> stk; //证券详情类的model

    /**
     * Starts at 3, the hide-all value, when the field is not set.
     */
    public int downCalculatorToolFlag = 3; //计算器是否显示标志 0-全显示 1-只显示有期权的计算器 2-只显示无期权的计算器 3-不显示
    public int downCalculatorToolCode;//计算器code码
}
