/*
 * Base for analytics events. The constructor records a timestamp in seconds and takes app key,
 * channel and version from settings; a non-null StatConfig overrides any of them for which it
 * holds a non-empty value. It also looks up the custom user id, session info, an index, and a
 * machine id that all events share. toJsonString writes these common fields under short keys and
 * then calls buildJson so the subclass can add its own. getStatType, supplied by the subclass,
 * decides the index and whether version and channel are written.
 */
package com.tencent.wxop.stat.event;

import android.content.Context;

import com.tencent.core.util.text.common.StringUtils;
import com.tencent.wxop.stat.StatConfig;
import com.tencent.wxop.stat.StatManager;
import com.tencent.wxop.stat.StatSettings;
import com.tencent.wxop.stat.common.CommonUtil;
import com.tencent.wxop.stat.common.JsonUtil;
import com.tencent.wxop.stat.common.SessionInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StatEvent
{
  /**
   * Static, so once one event has resolved a non-empty id, every later event reuses it without
   * reading settings again.
   */
  protected static String machineId = null;
  protected String appKey = null;
  protected String appVersion = null;
  protected String channel = null;
  protected Context context;
  protected String customUserId = null;
  protected int index;
  protected boolean important = false;
  protected int sequence;
  private StatConfig statConfig = null;
  protected long timestamp;
  protected SessionInfo userInfo = null;

  StatEvent(Context context, int sequence, StatConfig statConfig)
  {
    this.context = context;
    this.timestamp = (System.currentTimeMillis() / 1000L);
    this.sequence = sequence;
    this.channel = StatSettings.getChannel(context);
    this.appVersion = CommonUtil.getAppVersion(context);
    this.appKey = StatSettings.getAppKey(context);
    if (statConfig != null)
    {
      this.statConfig = statConfig;
      if (CommonUtil.isNotEmpty(statConfig.getAppKey()))
        this.appKey = statConfig.getAppKey();
      if (CommonUtil.isNotEmpty(statConfig.getChannel()))
        this.channel = statConfig.getChannel();
      if (CommonUtil.isNotEmpty(statConfig.getAppVersion()))
        this.appVersion = statConfig.getAppVersion();
      this.important = statConfig.isImportant();
    }
    this.customUserId = StatSettings.getCustomUserId(context);
    this.userInfo = StatManager.getInstance(context).getSessionInfo(context);
    // getStatType runs here before any subclass constructor body, so implementations must not
    // depend on their own fields. Network-detector events get the negated type value as their
    // index instead of the stored one.
    if (getStatType() != StatType.NETWORK_DETECTOR)
      this.index = CommonUtil.getIndex(context);
    else
      this.index = (-StatType.NETWORK_DETECTOR.getValue());
    // resolve the shared machine id once, falling back to "0"
    if ((!StringUtils.hasText(machineId)) && (!CommonUtil.isNotEmpty(machineId = StatSettings.getMachineId(context))))
      machineId = "0";
  }

  /**
   * Returns only what buildJson returns, and any exception while writing, including one from
   * buildJson, yields false. "ia" is written only for user type 0 with active state 1, "impt" only
   * for important events, and "av" and "ch" are skipped for SESSION_ENV.
   */
  private boolean fillJson(JSONObject json)
  {
    boolean bool = false;
    try
    {
      JsonUtil.putString(json, "ky", this.appKey);
      StatType statType = getStatType();
      json.put("et", statType.getValue());
      if (this.userInfo != null)
      {
        json.put("ui", this.userInfo.getUserId());
        JsonUtil.putString(json, "mc", this.userInfo.getMacAddress());
        int i = this.userInfo.getUserType();
        json.put("ut", i);
        if ((i == 0) && (CommonUtil.getActiveState(this.context) == 1))
          json.put("ia", 1);
      }
      JsonUtil.putString(json, "cui", this.customUserId);
      if (getStatType() != StatType.SESSION_ENV)
      {
        JsonUtil.putString(json, "av", this.appVersion);
        JsonUtil.putString(json, "ch", this.channel);
      }
      if (this.important)
        json.put("impt", 1);
      JsonUtil.putString(json, "mid", machineId);
      json.put("idx", this.index);
      json.put("si", this.sequence);
      json.put("ts", this.timestamp);
      json.put("dts", CommonUtil.getDiffTime(this.context, false));
      if (buildJson(json))
        bool = true;
      return bool;
    }
    catch (Throwable ignored)
    {
    }
    return false;
  }

  public abstract boolean buildJson(JSONObject json)
    throws JSONException;

  public final Context getContext()
  {
    return this.context;
  }

  public final StatConfig getStatConfig()
  {
    return this.statConfig;
  }

  public abstract StatType getStatType();

  public final long getTimestamp()
  {
    return this.timestamp;
  }

  public final boolean isImportant()
  {
    return this.important;
  }

  public final String toJsonString()
  {
    try
    {
      JSONObject json = new JSONObject();
      // The return value is ignored, so if filling stops part-way the keys written so far are
      // still serialized; "" comes back only if creating or serializing the object throws.
      fillJson(json);
      String str = json.toString();
      return str;
    }
    catch (Throwable ignored)
    {
    }
    return "";
  }
}
