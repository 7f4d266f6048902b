/*
 * LoadImagesTask takes a Task as its only parameter and calls loadImages on the worker thread.
 * After that it calls showImages on the main thread, or onCancel if the AsyncTask was cancelled.
 * postDelayed queues plain work on the same main looper through one Handler. One lazily made
 * instance is shared.
 */
package core.utils

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper

/**
 * Runs a Task's loading in the background and its showing on the main thread, and keeps the
 * started tasks.
 */
class ImageLoadExecutor private constructor() {

    interface Task {
        fun loadImages()
        fun showImages()
        fun onCancel()
    }

    interface Callback : Task

    @Suppress("DEPRECATION")
    class LoadImagesTask : AsyncTask<Task, Void, Void>() {
        private var task: Task? = null

        override fun doInBackground(vararg params: Task): Void? {
            // Only params[0] is used. It is kept in task so that the main-thread callbacks can
            // reach it.
            task = params[0]
            task?.loadImages()
            return null
        }

        override fun onPostExecute(result: Void?) {
            task?.showImages()
        }

        override fun onCancelled() {
            task?.onCancel()
        }
    }

    val tasks: MutableList<AsyncTask<*, *, *>> = ArrayList()

    private val handler = Handler(Looper.getMainLooper())

    /**
     * The runnable runs on the main thread after at least delayMillis, whichever thread calls
     * this.
     */
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    companion object {
        private val sharedInstance by lazy { ImageLoadExecutor() }

        @JvmStatic
        fun getInstance() = sharedInstance
    }
}
