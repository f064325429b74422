/*
 * Reads the release description from a fixed JSON endpoint, using 8-second timeouts and no-cache,
 * and builds an AppRelease from versionCode, versionName and url.
 */
package app.update

import org.json.JSONObject

import java.net.HttpURLConnection
import java.net.URL

// サイトから自動更新情報を取得

object UpdateInfoFetcher {

    suspend fun fetch(): AppRelease? {
        val conn = (URL("https://school-portal.example/app/release.json").openConnection() as HttpURLConnection).apply {
            connectTimeout = 8000
            readTimeout = 8000
            setRequestProperty("Cache-Control", "no-cache")
        }
        return try {
            // A non-200 status returns null, and the finally block still disconnects.
            if (conn.responseCode != HttpURLConnection.HTTP_OK) return null
            val text = conn.inputStream.bufferedReader().readText()
            // Malformed text or a missing key throws JSONException to the caller.
            val json = JSONObject(text)
            AppRelease(
                json.getLong("versionCode"),
                json.getString("versionName"),
                json.getString("url"),
            )
        } finally {
            conn.disconnect()
        }
    }
}
