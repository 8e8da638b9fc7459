/*
 * Completion callback that passes each finished task to its listener through the supplied
 * executor, whatever the outcome.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthAPIServiceImpl;

import java.util.concurrent.Executor;

public final class d<TResult> implements ExecuteResult<TResult>
{
  public final Executor b;
  
  /**
   * Lock that every d$1 run for this object takes, so deliveries to one listener never overlap.
   */
  public final Object c = new Object();
  
  public final OnCompleteListener a;
  
  public d(Executor paramExecutor, HuaweiIdAuthAPIServiceImpl.SignOutOnCompleteListener paramListener)
  {
    this.a = paramListener;
    b = paramExecutor;
  }
  
  @Override
  public final void onComplete(Task paramTask)
  {
    // Dispatch is asynchronous, so this returns before the listener runs on the executor.
    b.execute(new d$1(this, paramTask));
  }
}
