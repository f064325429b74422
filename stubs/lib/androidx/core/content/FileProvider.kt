// Stand-in of androidx.core.content.FileProvider (not served here): getUriForFile gives content://<authority>/<path
// under the cache folder>, and the provider opens the file such a URI names.
package androidx.core.content

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File

open class FileProvider : ContentProvider() {
    override fun onCreate() = true

    private fun file(uri: Uri): File {
        val file = File(context!!.cacheDir, uri.path!!).canonicalFile
        require(file.path.startsWith(context!!.cacheDir.canonicalPath + "/")) { "not under the cache: $uri" }
        return file
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

    override fun getType(uri: Uri): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file(uri).extension) ?: "application/octet-stream"

    /**
     * FileProvider returns only the columns a projection asks for; this stub ignores the
     * projection and always gives the name and the size.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val file = file(uri)
        val cursor = MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE))
        cursor.addRow(arrayOf<Any>(file.name, file.length()))
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException("read only")
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int = throw UnsupportedOperationException("read only")
    /**
     * FileProvider deletes the file and returns 1 or 0; this stub throws instead.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int = throw UnsupportedOperationException("read only")

    companion object {
        @JvmStatic fun getUriForFile(context: Context, authority: String, file: File): Uri {
            val root = context.cacheDir.canonicalPath
            val path = file.canonicalPath
            require(path.startsWith("$root/")) { "not under the cache: $file" }
            return Uri.Builder().scheme("content").authority(authority).encodedPath(Uri.encode(path.substring(root.length), "/")).build()
        }
    }
}
