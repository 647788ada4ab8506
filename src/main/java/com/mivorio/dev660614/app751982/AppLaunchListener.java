/*
 * Flurry session listener that, at each session start, sets the package name as a session property
 * and logs an app_launch event carrying the same value.
 */
package com.mivorio.dev660614.app751982;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;

final class AppLaunchListener implements FlurryAgentListener
{

  @Override
  public final void onSessionStarted()
  {
    FlurryAgent.addSessionProperty("package_name", "com.mivorio.dev660614.app751982");
    Map<String, String> params = new HashMap<String, String>();
    params.put("package_name", "com.mivorio.dev660614.app751982");
    FlurryAgent.logEvent("app_launch", params);
  }
}
