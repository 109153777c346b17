package app.coroutine

import fd.v1_2

/**
 * Singleton function that ignores its argument and returns Unit.
 */
object IgnoreResultFunction : (v1_2) -> Unit {
    /**
     * The argument is discarded, and the single shared instance can be passed wherever a callback
     * of this shape is required.
     */
    override fun invoke(p1: v1_2) {
        // Do nothing - ignore the argument
    }
}
