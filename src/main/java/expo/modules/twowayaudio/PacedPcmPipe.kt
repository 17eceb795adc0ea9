/*
 * Feeds PCM chunks from a PcmQueue into the write end of an OS pipe whose read end goes to a
 * reader, pacing writes so audio arrives no faster than real time. pump drains the queue, waits
 * until each chunk is due, writes it in full, and closes the write end when the queue ends so the
 * reader sees end-of-stream. close releases both ends.
 */
package expo.modules.twowayaudio

import android.os.ParcelFileDescriptor
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants

import java.io.Closeable

import kotlin.time.TimeSource

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

/**
 * Writes queued PCM into a nonblocking pipe, paced to real time. The read end
 * is handed to the recognizer; closing the write side once the queue ends
 * gives it end-of-stream.
 */
internal class PacedPcmPipe : Closeable {
    private val ends = ParcelFileDescriptor.createPipe()
    /**
     * Nonblocking, so a full pipe makes Os.write fail with EAGAIN instead of stalling the thread;
     * write turns that into a retry loop.
     */
    private val writeEnd = ends[1].also { end ->
        Os.fcntlInt(end.fileDescriptor, OsConstants.F_SETFL, OsConstants.O_NONBLOCK)
    }

    val readEnd: ParcelFileDescriptor get() = ends[0]

    suspend fun pump(audio: PcmQueue) {
        val started = TimeSource.Monotonic.markNow()
        var bytesWritten = 0L
        while (true) {
            val chunk = audio.take() ?: break
            // This is the playback time of the bytes already written minus the time elapsed: if
            // those bytes hold 500 ms of audio and 300 ms have passed, the loop waits 200 ms; the
            // first chunk goes out at once because bytesWritten is 0.
            val dueMillis = bytesWritten / SPEECH_BYTES_PER_MS -
                started.elapsedNow().inWholeMilliseconds
            if (dueMillis > 0) delay(dueMillis)
            write(chunk)
            bytesWritten += chunk.size
        }
        writeEnd.close()
    }

    private suspend fun write(chunk: ByteArray) {
        try {
            // Retrying EAGAIN for more than five seconds means the reader is not draining the
            // pipe, which is reported as the same failure as a write error.
            withTimeout(STALL_TIMEOUT_MS) {
                var offset = 0
                while (offset < chunk.size) {
                    // Os.write may accept only part of the chunk, so offset advances by the count
                    // it returns until the whole chunk is in.
                    offset += try {
                        Os.write(writeEnd.fileDescriptor, chunk, offset, chunk.size - offset)
                    } catch (error: ErrnoException) {
                        if (error.errno != OsConstants.EAGAIN) throw SpeechFailure("failed", "The recognizer stopped reading audio.", error)
                        // A full pipe counts as zero bytes written and is retried after 10 ms.
                        delay(10L)
                        0
                    }
                }
            }
        } catch (error: TimeoutCancellationException) {
            throw SpeechFailure("failed", "The recognizer stopped reading audio.", error)
        }
    }

    override fun close() {
        // Each close is wrapped so that a failure on one end, such as the write end pump already
        // closed, still lets the other end close.
        runCatching { writeEnd.close() }
        runCatching { readEnd.close() }
    }

    private companion object { const val STALL_TIMEOUT_MS = 5_000L }
}
