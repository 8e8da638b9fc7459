/*
 * Runnable that passes the task's result to its owner's success listener under the owner's lock,
 * skipping the call when the listener is null.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.Task;

final class h$1
  implements Runnable
{
  public final h_2 b;
  public final Task a;
  
  public h$1(h_2 paramOwner, Task paramTask)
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
        this.b.a.onSuccess(this.a.d());
      }
      return;
    }
  }
}
