/*
 * Base for continuations built as state machines: each resume runs invokeSuspend and passes the
 * result up the chain of completions. resumeWith loops instead of recursing, so a stack of
 * finished frames unwinds in a single call. The loop stops when a step suspends or when it reaches
 * a completion of another type.
 */
package nc

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.getStackTraceElement

public abstract class BaseContinuationImpl(
        public val completion: Continuation<Any?>?
) : Continuation<Any?>, CoroutineStackFrame, Serializable {
    /**
     * Subclasses that can be created from a value override this; the base version always throws.
     */
    public open fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
    }

    public override val callerFrame: CoroutineStackFrame?
        get() = completion as? CoroutineStackFrame

    public final override fun resumeWith(result: Result<Any?>) {
        var current: BaseContinuationImpl = this
        var param: Result<Any?> = result
        while (true) {
            probeCoroutineResumed(current)
            with(current) {
                // A continuation with no completion cannot be resumed, and the !! throws in that
                // case.
                val completion = completion!!
                val outcome: Result<Any?> =
                        try {
                            val outcome = invokeSuspend(param)
                            if (outcome === COROUTINE_SUSPENDED) return
                            Result.success(outcome)
                        } catch (exception: Throwable) {
                            Result.failure(exception)
                        }
                // Runs only after a step has finished, never on suspension, so subclasses can drop
                // their intercepted continuation at that point.
                releaseIntercepted()
                if (completion is BaseContinuationImpl) {
                    current = completion
                    param = outcome
                } else {
                    return completion.resumeWith(outcome)
                }
            }
        }
    }

    protected open fun releaseIntercepted() {}

    override fun toString(): String = "Continuation at ${getStackTraceElement() ?: this::class.java.getName()}"

    public override fun getStackTraceElement(): StackTraceElement? =
        getStackTraceElement(this)

    protected abstract fun invokeSuspend(result: Result<Any?>): Any?
}
