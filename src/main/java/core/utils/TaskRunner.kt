/*
 * Wraps one main-looper Handler behind a lazily made shared instance. Both methods return at once,
 * and the work runs later on the main thread in the order it falls due.
 */
package core.utils

import android.os.Handler
import android.os.Looper

/**
 * Queues work on the main thread, at once or after a delay.
 */
class TaskRunner private constructor() {

    fun interface OnFinishListener {
        fun onFinish()
    }

    private val handler = Handler(Looper.getMainLooper())

    fun postDelayed(listener: OnFinishListener, delayMillis: Long) {
        // The listener is wrapped in a new lambda on each call, so posting the same listener twice
        // runs it twice.
        handler.postDelayed({ listener.onFinish() }, delayMillis)
    }

    fun execute(task: Runnable) {
        // The task is queued even when the caller is on the main thread, so it runs after the
        // current message and never inline.
        handler.post(task)
    }

    companion object {
        private val runner by lazy { TaskRunner() }

        @JvmStatic
        fun instance() = runner

        @JvmStatic
        fun getInstance() = runner
    }
}
