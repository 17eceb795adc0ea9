package expo.modules.orcamobilewebshell

import expo.modules.kotlin.exception.CodedException

/** Raised when a bridge message exceeds the byte cap. */
class MobileWebShellBridgeMessageTooLargeException(byteCount: Int) :
  CodedException(
    "A bridge message of $byteCount bytes exceeds the 655360 byte cap",
  )
