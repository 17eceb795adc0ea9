package expo.modules.orcamobilewebshell

/** The props last applied to a view, compared to tell a real change from a repeat. */
internal class MobileWebShellAppliedProps(
  private val generationDirectory: String,
  val sessionId: String,
  private val bridgeEnabled: Boolean,
) {
  /** True when generation directory, session and bridge flag are all the same. */
  fun matches(other: MobileWebShellAppliedProps): Boolean =
    generationDirectory == other.generationDirectory &&
      sessionId == other.sessionId &&
      bridgeEnabled == other.bridgeEnabled
}
