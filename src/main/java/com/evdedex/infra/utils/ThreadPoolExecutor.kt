package com.evdedex.infra.utils

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The SDK's background threads. Tasks run off the main thread; results meant for the UI must be
 * posted back by the task itself.
 */
object ThreadPoolExecutor {

    private const val POOL_SIZE = 4

    private val threadFactory = object : ThreadFactory {
        private val count = AtomicInteger()
        override fun newThread(runnable: Runnable): Thread =
            Thread(runnable, "evdedex-worker-${count.incrementAndGet()}").apply {
                // Daemon threads never keep the process alive on their own.
                isDaemon = true
            }
    }

    private val executor: ScheduledExecutorService =
        Executors.newScheduledThreadPool(POOL_SIZE, threadFactory)

    @JvmStatic
    fun execute(task: () -> Unit) {
        executor.execute { task() }
    }

    /**
     * Runs [task] after [delayMillis] (0 runs it as soon as a thread is free). The task is not
     * kept anywhere it could be cancelled from, so it always runs.
     */
    @JvmStatic
    fun executeDelayedNonCancelableTask(task: () -> Unit, delayMillis: Long) {
        executor.schedule({ task() }, delayMillis, TimeUnit.MILLISECONDS)
    }
}
