package expo.modules.orcamobilewebshell

/** One load-state event and the payload sent for it. */
data class MobileWebShellLoadEmission(
  val state: String,
  val reason: String?,
  val background: Boolean? = null,
  val crashed: Boolean? = null,
) {
  // Optional fields are left out of the payload when null.
  fun toPayload(): Map<String, Any> {
    return buildMap {
      put("state", state)
      reason?.let { put("reason", it) }
      background?.let { put("background", it) }
      crashed?.let { put("crashed", it) }
    }
  }
}
