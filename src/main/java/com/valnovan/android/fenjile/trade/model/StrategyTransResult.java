/*
 * A strategy transaction with its id, description, related market and list of sub-transactions.
 */
package com.valnovan.android.fenjile.trade.model;

import com.valnovan.android.fenjile.application.base.BaseBean;

import java.util.List;

public class StrategyTransResult extends BaseBean
{
    public static class SubTrans extends BaseBean
    {

        public String desc;
        /**
         * isCurrent and isOperateEnable are string flags rather than booleans, so readers must
         * compare text.
         */
        public String isCurrent;
        public String isOperateEnable;
        public long subTransId;

        public SubTrans()
        {
        }
    }


    public StrategyTransResult()
    {
    }

    public String relMkt;
    public String stgDesc;
    public long stgTransId;
    public List<SubTrans> subTrans;
}
