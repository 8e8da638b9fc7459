/*
 * Runnable that passes a finished task to its owner's completion listener, holding the owner's
 * lock and skipping the call when the listener is null.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.Task;

final class d$1
  implements Runnable
{
  public final d b;
  public final Task a;
  
  public d$1(d paramOwner, Task paramTask)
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
        this.b.a.onComplete(this.a);
      }
      return;
    }
  }
}
