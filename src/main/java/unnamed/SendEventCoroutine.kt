/*
 * When invoked, stores the module's newly incremented atomic counter in the shared ref, hands body
 * to the collector, and in legacy mode also reports body, its hash and that count.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class SendEventCoroutine(
  private val sendEventCounter: Ref.IntRef,
  private val module: dr0,
  private val body: Any?,
  private val legacy: Boolean
) : suspend (il1) -> Unit {

  override suspend fun invoke(collector: il1) {
    sendEventCounter.element = (module.g().b.y as AtomicInteger).incrementAndGet()
    collector.b(body)
    if (legacy) {
      // A null body hashes to 0.
      val hash = body?.hashCode() ?: 0
      module.g0.A(qp0(body, hash, sendEventCounter.element))
    }
  }
}
