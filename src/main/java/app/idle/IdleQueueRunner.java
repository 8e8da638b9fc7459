/*
 * Runs the wrapped task once, when the message queue it is added to goes idle.
 */
package app.idle;

import android.os.Handler;
import android.os.MessageQueue;

import com.raltevo.simple.utils.UiRunner;

import ui.text.listener.TextFragmentRunnable;

/**
 * MessageQueue IdleHandler：在消息队列空闲时执行一次任务。
 */
public final class IdleQueueRunner implements MessageQueue.IdleHandler {
    public final Runnable task;

    public IdleQueueRunner(TextFragmentRunnable task) {
        this.task = task;
    }

    @Override
    public boolean queueIdle() {
        Handler handler = UiRunner.mainHandler;
        task.run();
        // Returning false removes this idle handler from the queue, so the task does not repeat.
        return false;
    }
}
