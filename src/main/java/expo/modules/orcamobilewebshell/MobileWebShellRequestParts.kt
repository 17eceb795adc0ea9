/*
 * Immutable snapshot of a request's method, whether it has a Range header, its URL components, and
 * the URL's length.
 */
package expo.modules.orcamobilewebshell

data class MobileWebShellRequestParts(
  val method: String,
  val hasRangeHeader: Boolean,
  val scheme: String?,
  val host: String?,
  val port: Int,
  val userInfo: String?,
  val query: String?,
  val fragment: String?,
  val encodedPath: String?,
  val urlLength: Int,
)
