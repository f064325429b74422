/*
 * Puts the data string of the launching intent, and of each later intent, into pendingUrl, where
 * the screen picks it up and opens it.
 */
package com.lordevik.miyadaiku

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.update.MainContent
import z.V_2
import z.a0_2

/** ポータルを WebView で見せる唯一の画面。VIEW の URL（ウィジェットのタップなど）はそれを開く。 */
class MainActivity : ComponentActivity() {

    @JvmField
    val pendingUrl: a0_2 = V_2(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pendingUrl.value = intent?.dataString
        c.a_2.a(this, MainContent(this, 1))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces any URL not yet loaded; an intent without data sets null.
        pendingUrl.value = intent.dataString
    }
}
