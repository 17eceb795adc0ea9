package expo.modules.orcamobilewebshell

import android.content.Context
import expo.modules.kotlin.exception.CodedException
import java.io.File

/**
 * Carries no cause, so the message is the only detail reported.
 */
private class UnableToCreateGenerationStoreException :
  CodedException("The page build folder could not be created", null)

/** The folder under the app's files dir that generations are stored in, made when missing. */
internal fun mobileWebShellGenerationStore(context: Context): File =
  File(context.filesDir, "mobile-web-shell-generations").apply {
    if (!isDirectory && !mkdirs()) throw UnableToCreateGenerationStoreException()
  }
