/*
 * Sends the given bundle as a GET request to a fixed report URL on its own thread; any exception
 * is caught and logged, so a failed report never reaches the caller.
 */
package com.tencent.open.utils;

import android.content.Context;
import android.os.Bundle;

import com.tencent.open.log.OpenLog;

final class ReportThread extends Thread
{
  final Bundle bundle;
  final Context context;
  
  ReportThread(Context context, Bundle bundle)
  {
    this.context = context;
    this.bundle = bundle;
  }
  
  public void run()
  {
    try
    {
      HttpUtils.request(this.context, "http://cgi.qplus.com/report/report", "GET", this.bundle);
      return;
    }
    catch (Exception ex)
    {
      OpenLog.e(Util.TAG, "reportBernoulli has exception: " + ex.getMessage());
    }
  }
}
