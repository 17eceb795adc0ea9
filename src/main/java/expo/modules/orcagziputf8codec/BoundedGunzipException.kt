/*
 * Signals rejected gzip input: negative limit, bad header, corrupt deflate data, or a trailer
 * mismatch.
 */
package expo.modules.orcagziputf8codec

class BoundedGunzipException(message: String) : Exception(message)
