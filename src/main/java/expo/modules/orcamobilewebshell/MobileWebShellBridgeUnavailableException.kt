package expo.modules.orcamobilewebshell

import expo.modules.kotlin.exception.CodedException

/** Raised when a message is posted at a view whose bridge is not installed. */
class MobileWebShellBridgeUnavailableException :
  CodedException("The mobile web shell bridge is not installed on this view")
