/*
 * Robolectric tests that drive TodayWidget the way Android does and read back what it draws. Each
 * test instance starts its own Site server over the stub data. update() sets the session cookie,
 * binds a fresh widget id, broadcasts APPWIDGET_UPDATE for that id and waits until the shadow
 * manager holds a view for it. useData serves an edited copy of widget.json from a temporary
 * folder. The error test then breaks that file, swaps in an empty folder and stops the server, and
 * it starts a new server so that @After still has one to stop.
 */
package com.lordevik.miyadaiku

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.webkit.CookieManager
import java.io.File
import java.nio.file.Paths
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import site.Site

@RunWith(RobolectricTestRunner::class)
class TodayWidgetTest {
    private val data = Paths.get("stubs/site/data")
    /**
     * This is a var because errorsAndEmptyDays stops the server and starts a new one. JUnit makes
     * a new instance for each test, so every test starts its own server here.
     */
    private var site = Site.start(data, Paths.get("target/res/resources.ap_"))

    @After
    fun down() = site.stop()

    @get:Rule val folder = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(context)
    private val provider = ComponentName(context, TodayWidget::class.java)
    /**
     * Each update takes an id that no earlier call in the test used, so a view found for that id
     * can only come from that call's broadcast.
     */
    private var nextId = 1

    /** Places a new widget, sends APPWIDGET_UPDATE for it as Android does, and waits for it to be drawn. */
    private fun update(cookie: String?): View {
        // The cookie store is shared by every call, so it is cleared first. With a null cookie the
        // widget's request carries no session at all.
        CookieManager.getInstance().removeAllCookies(null)
        if (cookie != null) CookieManager.getInstance().setCookie("https://app.example/", cookie)
        val id = nextId++
        shadowOf(manager).bindAppWidgetId(id, provider)
        // The broadcast is explicit and names only the new id, so no other widget is asked to
        // redraw.
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // The drawing is not immediate, so the test waits through settle and fails if no view
        // appears within the limit.
        assertTrue(settle(10000) { shadowOf(manager).getViewFor(id) != null })
        return shadowOf(manager).getViewFor(id)
    }

    /**
     * Only the w_lines text is returned; the error cases compare the message body and nothing
     * else.
     */
    private fun body(cookie: String?) = update(cookie).findViewById<android.widget.TextView>(R.id.w_lines)!!.text.toString()

    /**
     * Parses the stub widget.json, lets edit change the object, then writes the result to the
     * temporary folder and points the server there for every later request.
     */
    private fun useData(edit: (JSONObject) -> Unit) {
        val json = JSONObject(File("stubs/site/data/widget.json").readText())
        edit(json)
        folder.root.resolve("widget.json").writeText(json.toString())
        site.dir = folder.root.toPath()
    }

    @Test
    fun updateDrawsTodaysSites() {
        val shown = texts(update("session=sato"))
        // With the stub data three sites are listed and the remaining one is summed up as "ほか1件"
        // (one more); the third text is the task count.
        assertEquals(listOf("今日の現場", "・北町　基礎の打設\n・南町　外壁の塗装（遅れ2日）\n・資材の搬入\n　ほか1件", "タスク 2"), shown.take(3))
        // The stamp carries the time of the update, so only its shape is checked; passing shown[3]
        // as the message prints the real text when the match fails.
        assertTrue(shown[3], shown[3].matches(Regex("\\d{1,2}:\\d\\d 更新　押すと更新")))
        assertEquals(4, shown.size)
    }

    @Test
    fun tapsOpenTheAppAndTheStampRefreshesEveryWidget() {
        val widget = update("session=sato")
        val expected = mapOf(R.id.w_link to "https://site.example/", R.id.w_title to "https://site.example/koutei/",
            R.id.w_lines to "https://site.example/koutei/", R.id.w_hit to "https://site.example/task/")
        for ((id, url) in expected) {
            widget.findViewById<View>(id)!!.performClick()
            // nextStartedActivity takes the intent off the queue, so each pass of the loop sees
            // only the intent from its own click.
            val started = shadowOf(context).nextStartedActivity
            assertEquals(MainActivity::class.java.name, started.component!!.className)
            assertEquals(url, started.dataString)
        }
        // Id 7 is bound after the first widget (id 1) and never updated, so a view for it can only
        // come from the stamp's tap refreshing every bound widget.
        shadowOf(manager).bindAppWidgetId(7, provider)
        widget.findViewById<View>(R.id.w_stamp)!!.performClick()
        assertTrue(settle(10000) { shadowOf(manager).getViewFor(7) != null })
        assertEquals("今日の現場", texts(shadowOf(manager).getViewFor(7))[0])
    }

    @Test
    fun errorsAndEmptyDays() {
        val login = "アオバを開いてログインしてください"
        // No cookie, an unknown session and the third session all end in the same login prompt.
        assertEquals(login, body(null))
        assertEquals(login, body("session=nobody"))
        assertEquals(login, body("session=kimura"))
        // An empty item list with a note shows the note in place of the list.
        useData { it.put("items", JSONArray()).put("note", "雨のため休み") }
        assertEquals("雨のため休み", body("session=sato"))
        useData { it.put("items", JSONArray()) }
        assertEquals("今日は動いている現場がありません", body("session=sato"))
        // useData already points the server at this folder, so this broken JSON is what the server
        // reads; it answers 500 and the widget shows that status.
        File(folder.root, "widget.json").writeText("{")
        assertEquals("サーバーの応答 500", body("session=sato"))
        // An empty folder has no widget.json, and that case gives the message that the server is
        // still an old version.
        site.dir = folder.newFolder().toPath()
        assertEquals("サーバーがまだ古い版です", body("session=sato"))
        site.stop()
        try {
            // With the server stopped the request cannot connect, and the message names the
            // exception.
            assertTrue(body("session=sato").startsWith("つながりません（ConnectException"))
        } finally {
            // Restarts the server even when the assertion fails, so that @After stops a running
            // server.
            site = Site.start(data, Paths.get("target/res/resources.ap_"))
        }
    }
}
