/*
 * Produces a WAV file in two passes over its 44-byte header: writeHeader stamps one with zero
 * sizes and leaves the stream open for the caller's samples, and close patches that header in
 * place from dataSize. The writer counts no bytes itself, so the sizes are right only if the
 * caller adds every write to dataSize.
 */
package app.asr.core.wav

import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile

/**
 * Writes 16 kHz, 16-bit mono PCM as a WAV file: writeHeader opens the file with a header, the
 * caller writes the samples to outputStream and adds their size to dataSize, and close fills in
 * the sizes.
 */
class WavFileWriter(
    private val sampleRate: Int = 16000,
    private val bitsPerSample: Int = 16,
    private val channels: Int = 1
) {
    var outputStream: OutputStream? = null
        private set

    var dataSize = 0

    private var path: String? = null

    @Throws(IOException::class)
    fun writeHeader(filePath: String) {
        path = filePath
        // Reset so a reused writer counts each file from zero.
        dataSize = 0
        outputStream = FileOutputStream(filePath).also { it.write(header(0)) }
    }

    @Throws(IOException::class)
    fun close() {
        outputStream?.close()
        outputStream = null
        // Without a prior writeHeader there is no file to patch.
        val file = path ?: return
        RandomAccessFile(file, "rw").use {
            it.seek(0)
            it.write(header(dataSize))
        }
    }

    private fun header(dataLength: Int): ByteArray {
        // Defaults give 16000 * 1 * 16 / 8 = 32000 bytes per second, so one second makes dataSize
        // 32000 and a RIFF size of 32036.
        val byteRate = sampleRate * channels * bitsPerSample / 8
        val header = ByteArray(44)
        fun putInt(offset: Int, value: Int) {
            for (i in 0 until 4) header[offset + i] = (value shr (8 * i)).toByte()
        }
        fun putShort(offset: Int, value: Int) {
            header[offset] = value.toByte()
            header[offset + 1] = (value shr 8).toByte()
        }
        "RIFF".toByteArray().copyInto(header, 0)
        putInt(4, 36 + dataLength)
        "WAVEfmt ".toByteArray().copyInto(header, 8)
        putInt(16, 16)
        putShort(20, 1)
        putShort(22, channels)
        putInt(24, sampleRate)
        putInt(28, byteRate)
        putShort(32, channels * bitsPerSample / 8)
        putShort(34, bitsPerSample)
        "data".toByteArray().copyInto(header, 36)
        putInt(40, dataLength)
        return header
    }
}
