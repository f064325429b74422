/*
 * A runnable start-up check that asserts nothing. It serves the local site from the stubs data,
 * launches the activity, and waits up to 3 s for the update notice before printing the screen.
 * Then it binds a widget, sends it an update broadcast and prints what it shows. The site is
 * stopped in finally, even when launching fails.
 */
package com.lordevik.miyadaiku

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import java.nio.file.Paths
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import site.Site

/**
 * The start (README): the host's part. Starts the site stand-in, launches MainActivity (with -Durl as a VIEW
 * intent), places a widget with a session cookie, and prints what the screen and the widget show.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val site = Site.start(Paths.get("stubs/site/data"), Paths.get("target/res/resources.ap_"))
        try {
            val url = System.getProperty("url")
            // A missing or blank url property launches with no intent, so the home URL loads.
            val intent = if (url.isNullOrBlank()) null else Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            val screen = activity.composition!!.root
            // The notice depends on a background fetch; if it never shows, the screen is printed
            // anyway once the 3 s are up.
            settle(3000) { "新しい版があります" in texts(screen) }
            println("== screen\n" + texts(screen).joinToString("\n"))

            val context = RuntimeEnvironment.getApplication()
            CookieManager.getInstance().setCookie("https://app.example/", "session=sato")
            val manager = AppWidgetManager.getInstance(context)
            val provider = ComponentName(context, TodayWidget::class.java)
            // Binds widget id 1 to the provider, so the update broadcast for id 1 reaches it.
            shadowOf(manager).bindAppWidgetId(1, provider)
            context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1)))
            // Waits up to the default 5 s for the widget's views to appear.
            settle { shadowOf(manager).getViewFor(1) != null }
            println("== widget\n" + texts(shadowOf(manager).getViewFor(1)).joinToString("\n"))
        } finally {
            site.stop()
        }
    }
}
