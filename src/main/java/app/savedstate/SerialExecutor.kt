package app.savedstate

import java.util.ArrayDeque
import java.util.concurrent.Executor

import dispatch.DispatchRunnable
import executors.ExecutorHolder
import player.QueuedRunnable
import tasks.TaskExecutor

/**
 * An [Executor] that sequentially executes submitted tasks.
 *
 * When [execute] is called, the wrapped task is added to the [tasks] queue. If there is
 * no active task being executed, [scheduleNext] is called to begin execution.
 * [scheduleNext] polls the next task and submits it to the [executor].
 * [mode] selects which wrapper is queued.
 */
class SerialExecutor : Executor {
    /**
     * The task last handed to executor. Null means nothing is running, so the next execute starts
     * the queue.
     */
    var active: Runnable? = null
    val mode: Int
    val executor: Executor
    val tasks: ArrayDeque<Runnable>
    val lock: Any

    /**
     * Mode 1 queues QueuedRunnable wrappers and runs them on the shared default executor.
     */
    constructor() {
        mode = 1
        executor = ExecutorHolder.defaultExecutor
        tasks = ArrayDeque<Runnable>()
        lock = Any()
    }

    override fun execute(command: Runnable) {
        when (mode) {
            0 -> synchronized(lock) {
                tasks.add(
                    DispatchRunnable(22, this, command)
                )

                // A busy executor leaves the new task waiting in the queue.
                if (active == null) {
                    scheduleNext()
                }
            }
            else -> synchronized(lock) {
                tasks.offer(
                    QueuedRunnable(15, command, this)
                )

                if (active == null) {
                    scheduleNext()
                }
            }
        }
    }

    /**
     * Also called from execute while lock is held. JVM monitors are reentrant, so this does not
     * block.
     */
    fun scheduleNext() {
        synchronized(lock) {
            // poll() returns null when the queue is empty.
            active = tasks.poll()
            // With an empty queue, active becomes null and nothing is submitted.
            active?.let { task ->
                executor.execute(task)
            }
        }
    }

    constructor(executor: TaskExecutor) {
        mode = 0
        lock = Any()
        tasks = ArrayDeque<Runnable>()
        this.executor = executor
    }
}
