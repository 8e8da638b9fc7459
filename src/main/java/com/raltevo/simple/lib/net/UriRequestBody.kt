package com.raltevo.simple.lib.net

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Okio

class UriRequestBody(
    val length: Long,
    private val contentResolver: ContentResolver,
    private val uri: Uri,
    private val mediaType: MediaType
) :
    RequestBody() {
    override fun contentLength(): Long {
        return length
    }

    override fun contentType(): MediaType {
        return mediaType
    }

    override fun writeTo(sink: BufferedSink) {
        kotlin.run {
            val inputStream = contentResolver.openInputStream(uri) ?: throw Exception("openInputStream(uri) = null")
            val source = Okio.source(inputStream)
            source.use {
                sink.writeAll(source)
            }
        }
    }
}
