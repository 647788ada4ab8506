package com.mivorio.dev660614.app751982;

import com.flurry.android.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Every event method checks a.a() first and sends nothing when it returns false.
 */
public final class AnalyticsTracker
{
  public static void trackPageView(String type)
  {
    if (a.a())
    {
      Map<String, String> params = new HashMap<String, String>();
      params.put("package_name", "com.mivorio.dev660614.app751982");

      // Null and empty types are left out, so the event then carries only the package name.
      if (type != null && !type.equals(""))
      {
        params.put("activity_type", type);
      }
      a.a("page_view", params);
    }
  }

  public static boolean isAnalyticsEnabled()
  {
    return a.a();
  }

  public static void endSession()
  {
    if (a.a())
    {
      a.b();
    }
  }

  public static void trackBannerAd()
  {
    if (a.a())
    {
      Map<String, String> params = new HashMap<String, String>();
      params.put("package_name", "com.mivorio.dev660614.app751982");
      a.a("banner_ad", params);
    }
  }
}
