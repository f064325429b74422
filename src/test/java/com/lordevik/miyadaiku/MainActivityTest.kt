package com.lordevik.miyadaiku

import android.webkit.WebView
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launchShowsThePortal() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val root = activity.composition!!.root
        val box = root.getChildAt(0) as FrameLayout
        val web = box.getChildAt(0) as WebView
        assertEquals("https://school.example/", shadowOf(web).lastLoadedUrl)
    }
}
