/*
 * Checks two library pieces through their public surface. For NativeDismissEvent it checks the
 * event name, the registration name and the payload. For DigestOptions it goes through its
 * generated record codec and checks decoding, encoding, equality, toString, the default encoding
 * and a rejected value.
 */
package apptest

import expo.modules.crypto.DigestOptions
import expo.modules.crypto.`DigestOptions$RecordCodec$ExpoModulesV2`
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DigestEncoding
import unnamed.NativeDismissEvent

@RunWith(RobolectricTestRunner::class)
class LibPiecesTest {
    @Test fun dismissEventIsTopDismissForOnDismiss() {
        val event = NativeDismissEvent(3, 42, true)
        assertEquals("topDismiss", event.getEventName())
        assertEquals("onDismiss", event.registrationName)
        // The payload holds only isNativeDismiss, taken from the third constructor argument.
        assertEquals(mapOf("isNativeDismiss" to true), event.getEventData()!!.toHashMap())
        assertEquals(mapOf("isNativeDismiss" to false), NativeDismissEvent(3, 42, false).getEventData()!!.toHashMap())
    }

    @Test fun digestOptionsThroughTheirCodec() {
        val codec = `DigestOptions$RecordCodec$ExpoModulesV2`()
        val options = codec.decode(mapOf("encoding" to "base64"))
        assertEquals(DigestEncoding.BASE64, options.encoding)
        // encode writes the enum back under its lowercase name.
        assertEquals(mapOf("encoding" to "base64"), codec.encode(options))
        assertEquals(DigestOptions(DigestEncoding.BASE64), options)
        assertEquals(DigestOptions(DigestEncoding.BASE64).hashCode(), options.hashCode())
        assertNotEquals(DigestOptions(DigestEncoding.HEX), options)
        assertEquals("DigestOptions(encoding=BASE64)", options.toString())
        // A map with no "encoding" key decodes to HEX.
        assertEquals(DigestEncoding.HEX, codec.decode(emptyMap()).encoding)
        // A name that is not an encoding throws IllegalArgumentException rather than falling back
        // to the default.
        assertThrows(IllegalArgumentException::class.java) { codec.decode(mapOf("encoding" to "utf8")) }
    }
}
