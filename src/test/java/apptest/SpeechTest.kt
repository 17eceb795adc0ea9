/*
 * Exercises the TwoWayAudio module through Launcher's text commands: resolving whether a locale is
 * available, downloading a model with progress events, and a session of start, feed, then finish
 * or cancel. Printed lines, events included, are compared verbatim. The audio is synthetic tone
 * PCM, and the expected transcripts name the notes those tones play. Launcher is started again
 * before each test.
 */
package apptest

import expo.modules.twowayaudio.segmentTail
import kotlin.math.PI
import kotlin.math.sin
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpeechTest {
  /**
   * Returns every printed line, event lines included, so tests compare whole lists or filter out
   * the "null" results.
   */
  private fun run(call: String) = Launcher.run("TwoWayAudio.$call")
  /**
   * Builds the exact onSpeechText event line: committed text accumulates, while tentative holds
   * the segment still being heard.
   */
  private fun text(committed: String, tentative: String) =
    "event onSpeechText {\"committed\":\"$committed\",\"tentative\":\"$tentative\"}"

  /** 16 kHz 16-bit mono PCM of a tone (0 Hz is silence), as a JSON argument list. */
  private fun tone(hz: Int, ms: Int) = Launcher.json(ByteArray(ms * 32).also { pcm ->
    for (i in 0 until ms * 16) {
      // At 16 kHz there are 16 samples per ms at two bytes each, hence ms * 32 bytes. The
      // amplitude of 8000 fits in signed 16 bits. For example, 440 Hz at i = 4 gives sin(2π·0.11)
      // ≈ 0.637, so the sample is about 5099.
      val sample = (8000 * sin(2 * PI * hz * i / 16000)).toInt()
      // Little-endian order puts the low byte first and the high byte (via shr 8) second, so 5099
      // = 0x13EB is stored as 0xEB, 0x13.
      pcm[2 * i] = sample.toByte()
      pcm[2 * i + 1] = (sample shr 8).toByte()
    }
  }).let { "[$it]" }

  /**
   * Each test begins from a freshly started Launcher.
   */
  @Before fun start() { Launcher.start() }

  @Test
  fun resolveLocales() {
    // A locale the device lists but has not downloaded answers needs-download.
    assertEquals(listOf("\"needs-download\""), run("resolve [\"de-DE\"]"))
    // The device lists fr-FR, not fr.
    assertEquals(listOf("\"needs-download\""), run("resolve [\"fr\"]"))
    // The system locale, en-US here.
    assertEquals(listOf("\"needs-download\""), run("resolve [\"auto\"]"))
    // A locale with no match on the device answers unsupported instead.
    assertEquals(listOf("\"unsupported\""), run("resolve [\"sw-KE\"]"))
  }

  @Test
  fun downloadThenReady() {
    // A download prints four progress events in quarter steps, then its result "true", after which
    // the locale resolves as ready.
    val progress = listOf("0.25", "0.5", "0.75", "1.0").map { "event onSpeechDownloadProgress {\"progress\":$it}" }
    assertEquals(progress + "true", run("download [\"de-DE\"]"))
    assertEquals(listOf("\"ready\""), run("resolve [\"de-DE\"]"))
  }

  @Test
  fun sessionTranscribesThenCancels() {
    // The session needs the downloaded model, and a successful start prints null.
    run("download [\"de-DE\"]")
    assertEquals(listOf("null"), run("start [\"de-DE\"]"))
    // The two 150 ms A4 chunks form one word, and 200 ms of silence commits it. Then 300 ms of E5
    // and 100 ms of silence commit the second word.
    val chunks = listOf(tone(440, 150), tone(440, 150), tone(0, 200), tone(660, 300), tone(0, 100))
    // Text events print with whichever line is running when they arrive.
    val lines = chunks.flatMap { run("feed $it") } + run("finish")
    // A word's first 20 ms read as G#4 before the pitch settles on A4.
    assertEquals(listOf(text("", "G#4"), text("", "A4"), text("A4 ", ""), text("A4 ", "E5"), text("A4 E5 ", ""), "\"A4 E5\""),
      lines.filter { it != "null" })
    // Cancel ends the running session, so a finish afterwards reports that no session runs, and a
    // new start succeeds again.
    run("start [\"de-DE\"]")
    run("feed ${tone(440, 100)}")
    assertEquals("null", run("cancel").last())
    assertEquals(listOf("error failed: No speech session is running."), run("finish"))
    assertEquals(listOf("null"), run("start [\"de-DE\"]"))
    run("cancel")
  }

  @Test
  fun failuresMapToCodes() {
    // Starting on an undownloaded locale is not rejected at start; the failure surfaces when
    // finish is called.
    run("start [\"fr\"]")
    assertEquals(listOf("error unsupported: Speech recognition failed."), run("finish"))
    run("download [\"de-DE\"]")
    run("start [\"de-DE\"]")
    // A second start while a session runs is refused with the busy code.
    assertEquals(listOf("error busy: A speech session is already running."), run("start [\"de-DE\"]"))
    // Three bytes cannot be whole 16-bit samples, and the error is reported at finish rather than
    // at feed.
    run("feed [[0,0,0]]")
    assertEquals(listOf("error failed: The audio is not 16-bit PCM."), run("finish"))
  }

  @Test
  fun platformEngineServesOtherLocales() {
    // Before nl-NL is downloaded, a session on it fails at finish with the platform error number
    // 13.
    assertEquals(listOf("\"needs-download\""), run("resolve [\"nl-NL\"]"))
    run("start [\"nl-NL\"]")
    run("feed ${tone(440, 100)}")
    assertEquals(listOf("error unsupported: Speech recognition failed with error 13."), run("finish"))
    val progress = listOf("0.25", "0.5", "0.75", "1.0").map { "event onSpeechDownloadProgress {\"progress\":$it}" }
    assertEquals(progress + "true", run("download [\"nl-NL\"]"))
    assertEquals(listOf("\"ready\""), run("resolve [\"nl-NL\"]"))
    run("start [\"nl-NL\"]")
    val lines = listOf(tone(440, 300), tone(0, 200), tone(660, 300), tone(0, 100)).flatMap { run("feed $it") } + run("finish")
    // On this path, committed text carries no trailing space, unlike the de-DE session above.
    assertEquals(listOf(text("", "G#4"), text("", "A4"), text("A4", ""), text("A4", "E5"), text("A4 E5", ""), "\"A4 E5\""),
      lines.filter { it != "null" })
    // Segments join with a space, but none beside an unspaced script.
    assertEquals("你好", segmentTail("hello world", "你好"))
    assertEquals("世界", segmentTail("hello world你好", "世界"))
  }
}
