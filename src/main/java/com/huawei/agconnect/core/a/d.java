/*
 * Keeps no state: construction accepts a list that may be null and then allocates two local maps.
 */
package com.huawei.agconnect.core.a;

import androidx.camera.core.impl.i_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class d
{
  static
  {
    new HashMap();
    new HashMap();
  }
  
  public d(List paramList)
  {
    new HashMap();
    new HashMap();
    // A null list is expected, because b passes null directly and also passes its static list
    // before it is loaded.
    if (paramList != null)
    {
      Iterator localIterator = paramList.iterator();
      if (localIterator.hasNext())
      {
        i_2.B(localIterator.next());
        throw null;
      }
    }
  }
}
