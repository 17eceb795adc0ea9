/*
 * Pairs a generation with the origin host it was served under.
 */
package expo.modules.orcamobilewebshell

internal class MobileWebShellServed(
  val generation: MobileWebShellGeneration,
  val originHost: String,
)
