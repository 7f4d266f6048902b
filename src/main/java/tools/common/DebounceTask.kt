/*
 * Making the task is what marks it newest. For example, if tasks A and then B are made and both
 * posted, A's run finds B in latest and does nothing, while B runs its action.
 */
package tools.common

/**
 * Runs action unless a newer task was made for the same debouncer in the meantime.
 */
class DebounceTask(private val debouncer: SearchDebouncer, private val action: Runnable) : Runnable {
    init {
        debouncer.latest = this
    }

    override fun run() {
        if (debouncer.latest === this) action.run()
    }
}
