package com.raltevo.simple.testing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The host's documents app, as the system's file picker offers its files: content://docs.test/<name>
 * for each file in [dir], with its name and size, and its content.
 */
class HostDocuments : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
            addRow(arrayOf(uri.lastPathSegment, file(uri).length()))
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    private fun file(uri: Uri) = File(dir, uri.lastPathSegment!!)

    companion object {
        lateinit var dir: File

        /** Offers the files of [folder]. */
        fun offer(folder: File) {
            dir = folder
            Robolectric.setupContentProvider(HostDocuments::class.java, "docs.test")
        }

        /** The address of [file] of the folder offered, its content streamed as the system streams it. */
        fun uri(file: File): Uri = Uri.parse("content://docs.test/${file.name}").also { uri ->
            shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver)
                .registerInputStreamSupplier(uri) { file.inputStream() }
        }
    }
}
