/*
 * Lists the model readiness states, each paired with the lowercase string kept in wire.
 */
package expo.modules.twowayaudio

enum class SpeechStatus(val wire: String) {
    READY("ready"),
    NEEDS_DOWNLOAD("needs-download"),
    UNSUPPORTED("unsupported"),
}
