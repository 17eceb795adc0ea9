package expo.modules.orcamobilewebshell

import android.app.Activity
import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import expo.modules.kotlin.exception.CodedException

/** Hands an image to another app through the system chooser. */
fun presentImageShareSheet(activity: Activity, uri: Uri, mime: String) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = mime
        putExtra(Intent.EXTRA_STREAM, uri)
        // The clip data carries the read grant to the receiving app alongside the extra.
        clipData = ClipData.newRawUri(null, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    activity.startActivity(Intent.createChooser(send, null))
}

/** Copies the image into the device gallery under `Pictures/Orca`. The pending entry is deleted when the copy fails
 *  instead of left pending. */
fun saveImageToGallery(context: Context, uri: Uri, mime: String) {
    // `RELATIVE_PATH` and `IS_PENDING` need Android 10.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        throw CodedException("native_verb_failed", "Saving images needs Android 10 or later", null)
    }
    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
    val name = "Orca ${System.currentTimeMillis()}${extension?.let { ".$it" } ?: ""}"
    val resolver = context.contentResolver
    val target = resolver.insert(
        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
        ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Orca")
            put(MediaStore.Images.Media.IS_PENDING, 1)
        },
    ) ?: throw CodedException("native_verb_failed", "The gallery refused the image", null)
    try {
        resolver.openInputStream(uri).use { source ->
            // A missing source fails the save instead of crashing the app.
            checkNotNull(source) { "the image file is gone" }
            resolver.openOutputStream(target).use { output ->
                checkNotNull(output) { "the gallery entry is not writable" }
                source.copyTo(output)
            }
        }
        resolver.update(
            target,
            ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) },
            null,
            null,
        )
    } catch (cause: Exception) {
        resolver.delete(target, null, null)
        throw CodedException("native_verb_failed", "Could not save the image", cause)
    }
}
