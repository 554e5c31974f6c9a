/*
 * Serializable value object for one fund detail entry, holding scalar fields plus lists of ids,
 * tags, AFundRate rates and FundCrop crops. Java serialization of it succeeds only if the list
 * elements are serializable too. The name defaults to an empty string, and other fields default to
 * zero or null.
 */
package com.valnovan.android.fenjile.quotation.market.holder;

import com.valnovan.android.fenjile.quotation.market.model.AFundRate;
import com.valnovan.android.fenjile.quotation.market.model.FundCrop;

import java.io.Serializable;
import java.util.List;

public class FundDetailData implements Serializable {

    public String name = "";
    public int type;
    public int count;
    public long startTime;
    public long endTime;
    public String code;
    public String label;
    public String remark;
    public List<Long> ids;
    public List<String> tags;
    public List<AFundRate> rates;
    public List<FundCrop> crops;


    public FundDetailData() {
    }

    /**
     * Parameter order differs from field order, with code coming before endTime. The lists are
     * stored as given.
     */
    public FundDetailData(String name, int type, int count, long startTime, String code, long endTime, String label, String remark, List<Long> ids, List<String> tags, List<AFundRate> rates, List<FundCrop> crops) {
        this.name = name;
        this.type = type;
        this.count = count;
        this.startTime = startTime;
        this.endTime = endTime;
        this.code = code;
        this.label = label;
        this.remark = remark;
        this.ids = ids;
        this.tags = tags;
        this.rates = rates;
        this.crops = crops;
    }
}
