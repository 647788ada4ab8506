/*
 * Sends page-view and banner-ad events to FlurryAgent, each carrying the same fixed package_name
 * parameter, reports whether a session is active and ends it; every method is static and keeps no
 * state of its own.
 */
package com.mivorio.dev660614.app751982;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Every event method checks FlurryAgent.isSessionActive() first and sends nothing when it
 * returns false.
 */
public final class AnalyticsTracker
{
  public static void trackPageView(String type)
  {
    if (FlurryAgent.isSessionActive())
    {
      Map<String, String> params = new HashMap<String, String>();
      params.put("package_name", "com.mivorio.dev660614.app751982");

      // A null or empty type leaves activity_type out of the map rather than sending a blank
      // value.
      if (type != null && !type.equals(""))
      {
        params.put("activity_type", type);
      }
      FlurryAgent.logEvent("page_view", params);
    }
  }

  public static boolean isAnalyticsEnabled()
  {
    return FlurryAgent.isSessionActive();
  }

  public static void endSession()
  {
    if (FlurryAgent.isSessionActive())
    {
      FlurryAgent.onEndSession();
    }
  }

  public static void trackBannerAd()
  {
    if (FlurryAgent.isSessionActive())
    {
      Map<String, String> params = new HashMap<String, String>();
      params.put("package_name", "com.mivorio.dev660614.app751982");
      FlurryAgent.logEvent("banner_ad", params);
    }
  }
}
