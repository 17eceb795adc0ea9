/*
 * Signals rejected brotli input: empty data, a non-positive output limit, or a decoder I/O
 * failure.
 */
package expo.modules.orcagziputf8codec

class BoundedBrotliException(message: String) : Exception(message)
