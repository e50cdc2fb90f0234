package flow.emitter

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The suspending emit is cast to a plain three-argument function so it can be invoked with an
 * explicit continuation.
 */
object EmitFunctionHolder {
    // The suspending emit reference seen as a plain three-argument function, continuation last
    @Suppress("UNCHECKED_CAST")
    private val emitFunction =
        FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>

    /**
     * Callers pass the continuation as the third argument.
     */
    val emitFunctionRef: Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
        get() = emitFunction
}
