/*
 * Failure callback that forwards only tasks for which e() is false, running the listener through
 * the supplied executor.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public final class f<TResult> implements ExecuteResult<TResult>
{
  public final Executor b;
  
  /**
   * Lock shared with each f$1 run, so failure deliveries for this object are serialized.
   */
  public final Object c = new Object();
  
  public final OnFailureListener a;
  
  public f(Executor paramExecutor, OnFailureListener paramListener)
  {
    this.a = paramListener;
    b = paramExecutor;
  }
  
  @Override
  public final void onComplete(Task paramTask)
  {
    // A task that completed with no exception is ignored, so the failure listener never sees a
    // success.
    if (paramTask.e()) {
      return;
    }
    b.execute(new f$1(this, paramTask));
  }
}
