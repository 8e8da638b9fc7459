/*
 * Runnable that passes the task's stored exception to its owner's failure listener under the
 * owner's lock, skipping the call when the listener is null.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.Task;

final class f$1
  implements Runnable
{
  public final f b;
  public final Task a;
  
  public f$1(f paramOwner, Task paramTask)
  {
    this.b = paramOwner;
    this.a = paramTask;
  }
  
  @Override
  public final void run()
  {
    synchronized (this.b.c)
    {
      if (this.b.a != null) {
        this.b.a.onFailure(this.a.c());
      }
      return;
    }
  }
}
