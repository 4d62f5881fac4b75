/*
 * Carries a Throwable inside a coroutine context, where its companion Key retrieves it.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class FailureContext(val exception: Throwable): CoroutineContext.Element{

    override val key: CoroutineContext.Key<*> = Key

    companion object Key: CoroutineContext.Key<FailureContext>

}
