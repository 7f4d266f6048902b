/*
 * One lazily made instance holds latest for every DebounceTask. @Volatile makes a write from one
 * thread visible to reads on other threads.
 */
package tools.common

/**
 * Remembers the newest DebounceTask, so that only it runs when several are pending.
 */
class SearchDebouncer private constructor() {
    @Volatile
    var latest: DebounceTask? = null

    companion object {
        private val sharedInstance by lazy { SearchDebouncer() }

        @JvmStatic
        fun getInstance() = sharedInstance
    }
}
