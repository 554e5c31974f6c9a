/*
 * Describes a broker with its name, links, Android package and activity, download address and
 * tags.
 */
package com.valnovan.android.fenjile.trade.model;

import java.util.List;

public class BrkInfo
{

    public BrkInfo()
    {
        // The six string fields start empty rather than null. brkId and tags keep their defaults.
        brkName = "";
        brkUrl = "";
        androidPackage = "";
        androidActivity = "";
        androidDownloadUrl = "";
        webUrl = "";
    }

    public String androidActivity;
    public String androidDownloadUrl;
    public String androidPackage;
    public long brkId;
    public String brkName;
    public String brkUrl;
    public List<String> tags;
    public String webUrl;
}
