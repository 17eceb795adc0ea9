package expo.modules.orcamobilewebshell

/** The outcome of gating a view's bridge when its props are applied. */
internal enum class MobileWebShellBridgeInstall {
  SKIP,
  INSTALL,
  UNAVAILABLE,
}
