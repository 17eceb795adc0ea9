package expo.modules.orcamobilewebshell

/** Checks a bridge message's byte count against the bridge cap. */
class MobileWebShellBridgeGate {
  /**
   * The cap rule itself lives in acceptsMobileWebShellBridgeByteCount; this method only forwards
   * to it.
   */
  fun accepts(byteCount: Int): Boolean = acceptsMobileWebShellBridgeByteCount(byteCount)
}
