package expo.modules.twowayaudio

import expo.modules.kotlin.exception.CodedException

/** Coded error raised when platform speech recognition fails. */
class SpeechFailure(
  val failureCode: String,
  message: String,
  cause: Throwable? = null,
) : CodedException(failureCode, message, cause)
