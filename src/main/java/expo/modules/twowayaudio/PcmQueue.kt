package expo.modules.twowayaudio

import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.channels.Channel

/** Ordered queue of PCM chunks that tracks how much audio is still pending. */
class PcmQueue {
    // Unbounded, so offering never blocks the producer.
    private val chunks = Channel<ByteArray>(Channel.UNLIMITED)
    private val pendingBytes = AtomicLong()

    val pendingMillis: Long get() = pendingBytes.get() / SPEECH_BYTES_PER_MS

    fun offer(pcm: ByteArray) {
        if (pcm.isEmpty()) return
        // Counts only accepted chunks. After close or cancel the send fails, and the chunk is
        // dropped uncounted.
        if (chunks.trySend(pcm).isSuccess) pendingBytes.addAndGet(pcm.size.toLong())
    }

    /**
     * Returns null once the queue is closed and drained, or cancelled. That null ends pump().
     */
    suspend fun take(): ByteArray? = chunks.receiveCatching().getOrNull()?.also {
        pendingBytes.addAndGet(-it.size.toLong())
    }

    fun close(): Boolean = chunks.close()

    fun cancel() { chunks.cancel() }
}
