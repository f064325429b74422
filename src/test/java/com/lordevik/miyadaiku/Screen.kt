/*
 * Test helpers. settle pumps the main looper in real time until a condition holds or time runs
 * out, so work from background threads can arrive. texts flattens a visible view tree into strings
 * for assertions.
 */
package com.lordevik.miyadaiku

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds or [ms] pass, while background threads answer. */
fun settle(ms: Long = 5000, done: () -> Boolean = { false }): Boolean {
    val end = System.currentTimeMillis() + ms
    while (true) {
        // idle runs everything already due, and the 20 ms sleep gives other threads time to post
        // more between passes.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        // The condition is checked before the deadline, so a condition that already holds returns
        // true even with ms = 0.
        if (System.currentTimeMillis() > end) return false
        Thread.sleep(20)
    }
}

/** What a view tree shows, in order: texts, a WebView as its URL, a progress bar as [loading]. */
fun texts(view: View): List<String> = when {
    // A view that is not visible hides its whole subtree.
    view.visibility != View.VISIBLE -> emptyList()
    view is WebView -> listOf("[WebView ${shadowOf(view).lastLoadedUrl}]")
    view is TextView -> listOf(view.text.toString())
    view is ProgressBar -> listOf("[loading]")
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
