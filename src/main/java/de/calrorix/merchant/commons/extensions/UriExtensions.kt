package de.calrorix.merchant.commons.extensions

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

fun Uri.getFileName(context: Context): String {
    return Uri.parse(getFilePath(context)).lastPathSegment!!
}

/**
 * MediaStore URIs resolve to the DATA column, and other URIs give their raw path.
 */
fun Uri.getFilePath(context: Context): String {
    val imageCursor = getImageCursor(context)
    // if it is a picture (TODO: check if it is a picture)
    if (imageCursor != null) {
        // An empty cursor falls back to the raw path.
        if (!imageCursor.moveToFirst()) {
            imageCursor.close()
            return this.path!!
        }

        val columnIndex = imageCursor.getColumnIndex(filePathCols[0])
        val picturePath = imageCursor.getString(columnIndex)
        imageCursor.close()

        return picturePath
    }

    return this.path!!
}

/**
 * Reads the MIME_TYPE column, and falls back to image/jpeg when there is no cursor.
 */
fun Uri.getMimeType(context: Context): String {
    val imageCursor = getImageCursor(context)
    // if it is a picture (TODO: check if it is a picture)
    if (imageCursor != null) {
        // An empty cursor falls back to image/jpeg.
        if (!imageCursor.moveToFirst()) {
            imageCursor.close()
            return "image/jpeg"
        }
        val mimeTypeIndex = imageCursor.getColumnIndex(filePathCols[1])
        val mimeType = imageCursor.getString(mimeTypeIndex)
        imageCursor.close()

        return mimeType
    }

    return "image/jpeg"
}

private fun Uri.getImageCursor(context: Context) =
    context.contentResolver.query(this, filePathCols, null, null, null)

private val filePathCols = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE)
