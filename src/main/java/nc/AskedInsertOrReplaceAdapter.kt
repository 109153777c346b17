/*
 * Adds an arity and FunctionBase identity on top of AskedInsertAdapter. When no completion is set,
 * toString renders the object as a lambda instead of a continuation.
 */
package nc

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

public abstract class AskedInsertOrReplaceAdapter(
        override val arity: Int,
        completion: Continuation<Any?>?
) : AskedInsertAdapter(completion), FunctionBase<Any?> {
    public override fun toString(): String =
            if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
