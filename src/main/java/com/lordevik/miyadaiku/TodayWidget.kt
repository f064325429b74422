/*
 * Shows today's work sites in a home-screen widget. An update from the system, or a broadcast with
 * ACTION_REFRESH, ends in refreshWidgets. That method reads the web session cookie, calls goAsync
 * and hands the widget ids, the manager, the pending result and the cookie to a WidgetUpdater
 * thread. fetchWidgetData makes a blocking HTTP request and turns each status code into a
 * WidgetData. createOpenIntent builds the PendingIntent that opens a URL in MainActivity when the
 * widget is tapped.
 */
package com.lordevik.miyadaiku

import app.update.WidgetData
import app.update.WidgetUpdater

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager

import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONObject

/**
 * ホーム画面ウィジェット。「今日の現場」を表示する。
 * ウェブのセッションCookieをAndroidのCookieManagerから読み取り、
 * /api/app/widget を叩いて取得する。未ログイン（401/403）なら「ログインしてください」。
 *
 * 取得はJDKのHttpURLConnection＋org.json。
 * BroadcastReceiver上で動くので、非同期処理はgoAsync()＋スレッドで行う。
 */
class TodayWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray) {
        refreshWidgets(context, manager, ids)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base class still routes the standard widget broadcasts, such as updates, to
        // onUpdate; the custom action is checked afterwards.
        super.onReceive(context, intent)
        // 更新の合図を受けたら、配置済みの全ウィジェットを更新する。
        if (intent.action == ACTION_REFRESH) {
            val mgr = AppWidgetManager.getInstance(context)
            // Collects the ids of every placed instance of this provider, so one broadcast
            // refreshes them all.
            val ids = mgr.getAppWidgetIds(ComponentName(context, TodayWidget::class.java))
            refreshWidgets(context, mgr, ids)
        }
    }

    private fun refreshWidgets(context: Context, mgr: AppWidgetManager, ids: IntArray) {
        // With no placed widgets it returns before goAsync, so no pending broadcast result is left
        // open.
        if (ids.isEmpty()) return
        // Any exception thrown while reading the cookie becomes null, which fetchWidgetData treats
        // as logged out.
        val cookie = runCatching { CookieManager.getInstance().getCookie("https://app.example/") }.getOrNull()
        // goAsync keeps the broadcast alive after onReceive returns, and whoever holds the pending
        // result must finish it.
        val pending = goAsync()
        // 通信はメインスレッドを避け、別スレッドで行う。
        Thread(WidgetUpdater(this, ids, mgr, context, pending, cookie)).start()
    }

    companion object {
        const val ACTION_REFRESH = "com.lordevik.miyadaiku.WIDGET_REFRESH"

        private const val WIDGET_URL = "https://app.example/api/app/widget"

        /** ウィジェットに表示するデータを取得する。失敗時は error にメッセージを入れて返す。 */
        @JvmStatic
        fun fetchWidgetData(cookie: String?): WidgetData {
            // A null, empty or whitespace-only cookie returns the login message without any
            // network request.
            if (cookie.isNullOrBlank()) {
                return WidgetData(null, null, 0, 0, null, "アオバを開いてログインしてください", 31)
            }
            val conn = (URL(WIDGET_URL).openConnection() as HttpURLConnection).apply {
                // Timeouts are in milliseconds: 8 s to connect and 10 s to read.
                connectTimeout = 8000
                readTimeout = 10000
                setRequestProperty("Cookie", cookie)   // WebViewのCookieをここで持ち回す
                setRequestProperty("Accept", "application/json")
            }
            try {
                // Reading responseCode sends the request. Invalid JSON or a non-object item throws
                // JSONException out of this method.
                return when (conn.responseCode) {
                    200 -> {
                        val body = conn.inputStream.bufferedReader(Charsets.UTF_8).readText()
                        val j = JSONObject(body)
                        val items = ArrayList<String>()
                        val arr = j.optJSONArray("items")
                        if (arr != null) {
                            var i = 0
                            while (i < arr.length()) {
                                val it = arr.getJSONObject(i)
                                val site = it.optString("site").trim()
                                val label = it.optString("label").trim()
                                val delay = it.optInt("delay", 0)
                                val sb = StringBuilder("・")
                                if (site.isNotEmpty()) sb.append(site).append("　")
                                sb.append(label)
                                if (delay > 0) sb.append("（遅れ").append(delay).append("日）")
                                items.add(sb.toString())
                                i++
                            }
                        }
                        // A blank or missing label falls back to the default heading, and a
                        // missing more or myOpen becomes 0.
                        WidgetData(
                            j.optString("label").ifBlank { "今日の現場" },
                            items,
                            j.optInt("more", 0),
                            j.optInt("myOpen", 0),
                            j.optString("note"),
                            null,
                            32,
                        )
                    }
                    401, 403 -> WidgetData(null, null, 0, 0, null, "アオバを開いてログインしてください", 31)
                    404 -> WidgetData(null, null, 0, 0, null, "サーバーがまだ古い版です", 31)
                    else -> WidgetData(null, null, 0, 0, null, "サーバーの応答 ${conn.responseCode}", 31)
                }
            } finally {
                // Runs for every status code and also when parsing throws.
                conn.disconnect()
            }
        }

        /** ウィジェットをタップしたときに指定URLをアプリ内で開くPendingIntent。 */
        @JvmStatic
        fun createOpenIntent(context: Context, url: String, requestCode: Int): PendingIntent {
            // The explicit component means only MainActivity receives the URL. NEW_TASK is needed
            // because the activity is started from outside an activity.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url), context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same request code and
            // an equal intent is updated in place. FLAG_IMMUTABLE stops the sender from changing
            // it.
            return PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }
    }
}
