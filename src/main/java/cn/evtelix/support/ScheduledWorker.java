/*
 * Runs repeating tasks on a fixed-size scheduled thread pool that is created lazily. cancel stops
 * every recorded task and shuts the pool down, and the next invokeAtFixedRate builds a new pool.
 * Both methods synchronize on the instance, so scheduling and cancelling never interleave over
 * executor and futures.
 */
package cn.evtelix.support;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 定时任务，cancel 后仍可重新 invokeAtFixedRate
 */
public class ScheduledWorker {

    private final int poolSize;
    private ScheduledExecutorService executor;
    private final List<ScheduledFuture<?>> futures = new ArrayList<>();

    public ScheduledWorker(int poolSize) {
        this.poolSize = poolSize;
    }

    /**
     * 延迟 initialDelay 后，每隔 period 执行一次 task
     */
    public synchronized void invokeAtFixedRate(Runnable task, long initialDelay, long period, TimeUnit unit) {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newScheduledThreadPool(poolSize);
        }
        futures.add(executor.scheduleAtFixedRate(task, initialDelay, period, unit));
    }

    /**
     * 取消全部定时任务并结束线程
     */
    public synchronized void cancel() {
        for (ScheduledFuture<?> future : futures) {
            // false lets a run already in progress finish instead of interrupting it.
            future.cancel(false);
        }
        futures.clear();
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
