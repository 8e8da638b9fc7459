/*
 * Finds registrar classes declared as meta-data on the ServiceDiscovery service component, orders
 * them by priority and instantiates them by reflection. In a(), a meta-data entry counts when its
 * value is the ServiceRegistrar class name. The key gives the class name and an optional
 * ":priority" suffix, which defaults to 1000. Entries are sorted ascending by priority, and each
 * class is then loaded, with only types assignable to ServiceRegistrar kept. Lookup, number and
 * reflection failures are caught and the entry is skipped, so the returned list may be empty but
 * is never null.
 */
package com.huawei.agconnect.core.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;

import androidx.camera.core.impl.i_2;

import com.huawei.agconnect.core.ServiceDiscovery;
import com.huawei.agconnect.core.ServiceRegistrar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class c_2
{
  /**
   * Supplies the package manager and the component name for the manifest lookup.
   */
  public final Context a;
  
  public c_2(Context paramContext)
  {
    a = paramContext;
  }
  
  public final ArrayList a()
  {
    ArrayList localClassNames = new ArrayList();
    Context localContext = a;
    PackageManager localPackageManager = localContext.getPackageManager();
    BaseBundle localBundle = null;
    if (localPackageManager != null) {
      try
      {
        // 128 = PackageManager.GET_META_DATA
        ServiceInfo localServiceInfo = localPackageManager.getServiceInfo(new ComponentName(localContext, ServiceDiscovery.class), 128);
        if (localServiceInfo != null) {
            localBundle = localServiceInfo.metaData;
        }
      }
      catch (PackageManager.NameNotFoundException localNameNotFoundException)
      {
        localNameNotFoundException.getLocalizedMessage();
      }
    }
    if (localBundle != null)
    {
      // meta-data keys are "className" or "className:priority"
      HashMap localPriorities = new HashMap(10);
      for (String localKey : localBundle.keySet())
      {
        // Only the value is checked here; the registrar's class name comes from the key.
        if ("com.huawei.agconnect.core.ServiceRegistrar".equals(localBundle.getString(localKey)))
        {
          // For example, "x.Y:50" splits into ["x.Y", "50"] and gets priority 50, and "x.Y" alone
          // gets 1000. "x.Y:abc" fails to parse and is dropped, and a key with two or more colons
          // matches neither branch. A class named by two keys keeps whichever priority was put
          // last.
          String[] localParts = localKey.split(":");
          if (localParts.length == 2) {
            try
            {
              localPriorities.put(localParts[0], Integer.valueOf(localParts[1]));
            }
            catch (NumberFormatException localNumberFormatException)
            {
              localNumberFormatException.getMessage();
            }
          } else if (localParts.length == 1) {
            localPriorities.put(localParts[0], Integer.valueOf(1000));
          }
        }
      }
      // Sorting ascending puts lower numbers first, so priority 50 comes before the default 1000.
      ArrayList localEntries = new ArrayList(localPriorities.entrySet());
      Collections.sort(localEntries, new a_2());
      Iterator localIterator = localEntries.iterator();
      while (localIterator.hasNext()) {
        localClassNames.add(((Map.Entry)localIterator.next()).getKey());
      }
    }
    ArrayList localRegistrars = new ArrayList();
    Iterator localNameIterator = localClassNames.iterator();
    while (localNameIterator.hasNext())
    {
      String localClassName = (String)localNameIterator.next();
      try
      {
        Class localRegistrarClass = ServiceRegistrar.class;
        Class localClass = Class.forName(localClassName);
        // Classes that do not implement ServiceRegistrar are passed over without being
        // instantiated.
        if (!localRegistrarClass.isAssignableFrom(localClass)) {
          localClass.toString();
        } else {
          // newInstance needs an accessible no-argument constructor, otherwise the
          // InstantiationException or IllegalAccessException below drops this class.
          Object localInstance = Class.forName(localClassName).newInstance();
          i_2.B(localInstance);
          localRegistrars.add(localInstance);
        }
      }
      catch (ClassNotFoundException localClassNotFoundException)
      {
        localClassNotFoundException.getMessage();
      }
      catch (InstantiationException localInstantiationException)
      {
        localInstantiationException.getLocalizedMessage();
      }
      catch (IllegalAccessException localIllegalAccessException)
      {
        localIllegalAccessException.getLocalizedMessage();
      }
    }

    localRegistrars.size();

    return localRegistrars;
  }
  
  /**
   * Orders map entries by their Integer value, returning the difference; comparing 50 with 1000
   * gives -950, so the 50 entry sorts first.
   */
  public static class a_2
    implements Serializable, Comparator
  {
    public a_2() {}
    
    @Override
    public final int compare(Object paramObject1, Object paramObject2)
    {
      Map.Entry localEntry1 = (Map.Entry)paramObject1;
      Map.Entry localEntry2 = (Map.Entry)paramObject2;
      return ((Integer)localEntry1.getValue()).intValue() - ((Integer)localEntry2.getValue()).intValue();
    }
  }
}
