/*
 * Task that holds a completion flag, a result and an exception under one lock, and queues
 * callbacks until completion. Registering through f() either queues a callback or, once h()
 * reports completion, runs it at once on the caller's thread. Calling g() drains the queue and
 * then drops it. The methods a and b wrap listeners with the executor TaskExecutors.b.a, so they
 * return this for chaining and deliver later. e() defines success as complete with no exception,
 * and the failure and success wrappers split on it.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class i_2<TResult> extends Task<TResult>
{
  /**
   * Completion flag read by h() and e(); f() decides between queueing and running at once from it.
   */
  public boolean b;
  
  public final Object a = new Object();
  
  /**
   * Pending callbacks, set to null by g(); g() must therefore run only after b is true, since f()
   * appends whenever h() is false.
   */
  public ArrayList e = new ArrayList();
  
  public Exception d;
  
  public Object c;
  
  // registers the listener, or runs it at once when the task is already complete
  public final void f(ExecuteResult paramExecuteResult)
  {
    boolean bool;
    synchronized (a)
    {
      bool = h();
      if (!bool)
      {
        e.add(paramExecuteResult);
      }
    }
    // The callback is invoked after the lock is released.
    if (bool) {
      paramExecuteResult.onComplete(this);
    }
  }
  
  public final void g()
  {
    synchronized (a)
    {
      ExecuteResult executeResult;
      Iterator iter = e.iterator();
      while (iter.hasNext()) {
        executeResult = (ExecuteResult) iter.next();
        try
        {
          // Callbacks run while the lock is held; the wrappers in this package only submit work to
          // an executor. A checked exception is wrapped in RuntimeException and stops delivery to
          // the callbacks after it.
          executeResult.onComplete(this);
        }
        catch (RuntimeException localRuntimeException)
        {
          throw localRuntimeException;
        }
        catch (Exception localException)
        {
          throw new RuntimeException(localException);
        }
      }
      e = null;
      return;
    }
  }
  
  @Override
  public final i_2 a(OnFailureListener onFailureListener)
  {
    Executor localExecutor = TaskExecutors.b.a;
    f(new f<>(localExecutor, onFailureListener));
    return this;
  }
  
  @Override
  public final i_2 b(OnSuccessListener onSuccessListener)
  {
    Executor localExecutor = TaskExecutors.b.a;
    f(new h_2<>(localExecutor, onSuccessListener));
    return this;
  }
  
  @Override
  public final Exception c()
  {
    synchronized (a)
    {
      Exception localException = d;
      return localException;
    }
  }
  
  @Override
  public final Object d()
  {
    synchronized (a)
    {
      // For example, with an exception stored, this throws a RuntimeException wrapping it instead
      // of returning c.
      if (d != null) {
          throw new RuntimeException(d);
      }
      Object localObject1 = c;
      return localObject1;
    }
  }
  
  @Override
  public final boolean e()
  {
    synchronized (a)
    {
      // For example, b true with d null gives true, b true with an exception gives false, and b
      // false gives false whatever d holds.
      boolean bool = (b) && (d == null);
      return bool;
    }
  }
  
  public final boolean h()
  {
      synchronized (a)
      {
          return b;
      }
  }
}
