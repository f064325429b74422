/*
 * Downloads the release APK into cache/update/latest.apk on the IO dispatcher while reporting
 * percent progress. Once the file is complete, it opens the file with the package installer
 * through a FileProvider URI. The host check runs before any network access.
 */
package app.update

import android.content.Context
import android.content.Intent

import androidx.core.content.FileProvider

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 最新APKをダウンロードし、インストーラを起動

object UpdateInstaller {

    suspend fun download(context: Context, info: AppRelease, onProgress: (Int) -> Unit) {
        // 自サイト以外のURLからは取得しない
        if (!info.url.startsWith("https://school-portal.example/")) {
            // Rejects the URL before any directory, file or connection is created.
            throw IOException("untrusted url")
        }
        val file = withContext(Dispatchers.IO) {
            // An existing latest.apk is overwritten, because outputStream truncates it.
            val dir = File(context.cacheDir, "update").apply { mkdirs() }
            val dest = File(dir, "latest.apk")

            val conn = (URL(info.url).openConnection() as HttpURLConnection).apply {
                connectTimeout = 15000
                readTimeout = 30000
            }
            try {
                if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                    throw java.io.IOException("http ${conn.responseCode}")
                }
                // The value is -1 when the server sends no length, and progress is then never
                // reported.
                val total = conn.contentLengthLong
                conn.inputStream.use { input ->
                    dest.outputStream().use { out ->
                        val buf = ByteArray(65536)
                        var read = 0L
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            out.write(buf, 0, n)
                            read += n
                            // Multiplying in Long before dividing keeps precision: 32768 read of
                            // 65536 gives 3276800 / 65536 = 50. onProgress runs on the IO thread.
                            if (total > 0) onProgress(((read * 100) / total).toInt())
                        }
                    }
                }
            } finally {
                conn.disconnect()
            }
            dest
        }
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // covers the cache path.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".files", file)
        // NEW_TASK allows starting from a non-activity context, and GRANT_READ lets the installer
        // read the content URI.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
