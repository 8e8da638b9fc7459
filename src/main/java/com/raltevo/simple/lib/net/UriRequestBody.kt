/*
 * Streams a content URI's bytes as an OkHttp request body, with a length and media type supplied
 * by the caller.
 */
package com.raltevo.simple.lib.net

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class UriRequestBody(
    val length: Long,
    private val contentResolver: ContentResolver,
    private val uri: Uri,
    private val mediaType: MediaType
) :
    RequestBody() {
    /**
     * Sent as Content-Length, so it must equal the number of bytes the URI yields.
     */
    override fun contentLength(): Long {
        return length
    }

    override fun contentType(): MediaType {
        return mediaType
    }

    /**
     * Opens a new stream on every call, so the body can be written again on retry. use closes the
     * source even if writing fails, and a null stream from the resolver throws.
     */
    override fun writeTo(sink: BufferedSink) {
        kotlin.run {
            val inputStream = contentResolver.openInputStream(uri) ?: throw Exception("openInputStream(uri) = null")
            val source = inputStream.source()
            source.use {
                sink.writeAll(source)
            }
        }
    }
}

fun ContentResolver.toRequestBody(uri: Uri, length: Long, mediaType: MediaType): RequestBody =
    UriRequestBody(length, this, uri, mediaType)
