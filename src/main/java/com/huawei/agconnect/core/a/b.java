/*
 * Keeps a process-wide registry of AGConnectInstance objects keyed by each options object's
 * identifier, with every static access made under the class lock. The initializer c puts two JSON
 * path handlers into the shared factory map and loads the registrar list once into the static
 * field b. It then builds or replaces the instance for the given config and records
 * "DEFAULT_INSTANCE" as the default name. The lookup b(String) reads the same map, and the
 * constructor keeps the options and builds two d objects.
 */
package com.huawei.agconnect.core.a;

import android.content.Context;

import androidx.camera.core.impl.i_2;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.AGConnectOptions;
import com.huawei.agconnect.JsonProcessingFactory;
import com.huawei.agconnect.config.AGConnectServicesConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class b
  extends AGConnectInstance
{
  /**
   * Default instance name, set by c only after the registry entry for the config has been created.
   */
  public static String d;
  /**
   * Identifier-to-instance map, read and written here only inside static synchronized methods.
   */
  public static final HashMap c = new HashMap();
  /**
   * Registrar objects from the manifest scan, which stays null until c first runs, so a
   * constructor called earlier passes null into d.
   */
  public static ArrayList b;
  public final AGConnectOptions a;
  
  public b(AGConnectOptions paramAGConnectOptions) {
    a = paramAGConnectOptions;

    new d(b);
    new d(null);
    if ((paramAGConnectOptions instanceof com.huawei.agconnect.config.impl.b))
    {
      List localList = ((com.huawei.agconnect.config.impl.b)paramAGConnectOptions).h;
      if (localList != null) {

        Iterator localIterator = localList.iterator();
        if (localIterator.hasNext()) {
          i_2.B(localIterator.next());
          throw null;
        }

      }
    }
  }
  
  /**
   * Returns the instance stored under the given name, or null when the map has no entry for it.
   */
  public static synchronized AGConnectInstance b(String paramString)
  {
    AGConnectInstance localAGConnectInstance = (AGConnectInstance)c.get(paramString);
    if (localAGConnectInstance == null) {
      "DEFAULT_INSTANCE".equals(paramString);
    }
    return localAGConnectInstance;
  }
  
  public static synchronized void c(Context paramContext, AGConnectServicesConfig paramAGConnectServicesConfig)
  {
    // Prefers the application context and falls back to the given one when getApplicationContext
    // returns null.
    Context localContext = paramContext.getApplicationContext();
    if (localContext != null) {
      paramContext = localContext;
    }
    b$1 localUrlHandler = new b$1();
    HashMap localHandlers = JsonProcessingFactory.a;
    // Both handlers go into the static map JsonProcessingFactory.a under fixed paths, so a
    // repeated call to c overwrites them rather than adding more.
    localHandlers.put("/agcgw/url", localUrlHandler);
    localHandlers.put("/agcgw/backurl", new b$2());

    // The manifest scan runs at most once per process, and later calls reuse the cached list.
    if (b == null) {
      b = new c_2(paramContext).a();
    }
    // Passing true forces a fresh instance even when one with the same identifier is already
    // cached.
    a(paramAGConnectServicesConfig, true);
    d = "DEFAULT_INSTANCE";
    Iterator localIterator = a_2.a.iterator();
    if (localIterator.hasNext()) {
      i_2.B(localIterator.next());
      throw null;
    }

  }
  
  /**
   * Looks up the options' identifier in c, and creates and stores a new instance when none is
   * cached or paramBoolean is true; for example, a second call with the same identifier and false
   * returns the first object.
   */
  public static synchronized AGConnectInstance a(AGConnectOptions paramAGConnectOptions, boolean paramBoolean)
  {
    HashMap localInstances = c;
    AGConnectInstance localAGConnectInstance = (AGConnectInstance)localInstances.get(paramAGConnectOptions.getIdentifier());
    // a cached instance is replaced when paramBoolean forces a new one
    if ((localAGConnectInstance == null) || (paramBoolean))
    {
      localAGConnectInstance = new b(paramAGConnectOptions);
      localInstances.put(paramAGConnectOptions.getIdentifier(), localAGConnectInstance);
    }
    return localAGConnectInstance;
  }
  
}
