/*
 * Success callback that forwards only tasks for which e() is true, running the listener through
 * the supplied executor.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public final class h_2<TResult> implements ExecuteResult<TResult>
{
  public final Executor b;
  
  /**
   * Lock shared with each h$1 run, so success deliveries for this object are serialized.
   */
  public final Object c = new Object();
  
  public final OnSuccessListener a;
  
  public h_2(Executor paramExecutor, OnSuccessListener paramListener)
  {
    this.a = paramListener;
    b = paramExecutor;
  }
  
  @Override
  public final void onComplete(Task paramTask)
  {
    // Reading the result via d() is done only after this check, so it never throws inside h$1.
    if (!paramTask.e()) {
      return;
    }
    b.execute(new h$1(this, paramTask));
  }
}
