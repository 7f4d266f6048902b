/*
 * AnimationEvent carries no data here. Subclasses must supply all three callbacks, since none of
 * them has a default body.
 */
package ui.action

/** What happened to an animation, handed to AnimationListener.onAnimationEvent. */
class AnimationEvent

/** Callbacks of a view animation: its start, its end, and each event as it happens. */
abstract class AnimationListener {
    abstract fun onAnimationStart()
    abstract fun onAnimationEnd()
    abstract fun onAnimationEvent(event: AnimationEvent?)
}
