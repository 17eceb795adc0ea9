package expo.modules.orcamobilewebshell

import java.io.File

/** A file to serve together with its content type. */
data class MobileWebShellAsset(
  val file: File,
  val contentType: String,
)
