package com.mivorio.dev660614.app751982;

import com.flurry.android.a;
import com.flurry.android.b;

import java.util.HashMap;
import java.util.Map;

final class AppLaunchListener implements b
{

  @Override
  public final void a()
  {
    // Sets the package name as a global parameter before the launch event is logged with the same
    // value.
    a.a("package_name", "com.mivorio.dev660614.app751982");
    Map<String, String> params = new HashMap<String, String>();
    params.put("package_name", "com.mivorio.dev660614.app751982");
    a.a("app_launch", params);
  }
}
