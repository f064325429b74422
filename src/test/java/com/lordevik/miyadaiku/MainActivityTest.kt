/*
 * Robolectric tests of the whole screen through a launched MainActivity. They cover the home and
 * VIEW URLs, loading and error display, which hosts stay inside the WebView, back handling, and
 * how file-chooser requests become camera or picker intents and are answered. The WebView and its
 * clients are reached through extension properties on the controller, and page events are fired by
 * calling the clients directly. Views and toasts are read after settle lets posted work run.
 */
package com.lordevik.miyadaiku

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.update.DownloadBridge
import app.update.DownloadStarter
import app.update.FileChromeClient
import app.update.PageWebViewClient
import app.update.UrlAllowlist
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * With a URL the activity gets a VIEW intent; with none it gets no intent, so the home URL
     * loads.
     */
    private fun launch(url: String? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, url?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }).setup()

    /**
     * box holds the WebView as its first child, followed by the loading bar and the error line
     * when they are shown.
     */
    private val ActivityController<MainActivity>.box get() = get().composition!!.root.getChildAt(0) as ViewGroup
    private val ActivityController<MainActivity>.web get() = box.getChildAt(0) as WebView
    private val ActivityController<MainActivity>.client get() = shadowOf(web).webViewClient as PageWebViewClient
    private val ActivityController<MainActivity>.chrome get() = shadowOf(web).webChromeClient as FileChromeClient

    /**
     * A minimal request; mainFrame decides whether an error counts for the whole page.
     */
    private fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * mode follows FileChooserParams: 0 opens one file and 1 opens several.
     */
    private fun params(mode: Int, capture: Boolean, vararg accept: String) = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = mode
        override fun getAcceptTypes() = arrayOf(*accept)
        override fun isCaptureEnabled() = capture
        override fun getTitle() = null
        override fun getFilenameHint() = null
        override fun createIntent() = Intent()
    }

    @Test
    fun launchShowsTheThemedPortalOnce() {
        val app = launch()
        assertEquals(0xFF0D0D0D.toInt(), (app.box.background as ColorDrawable).color)
        assertTrue(app.web.settings.javaScriptEnabled && app.web.settings.domStorageEnabled)
        assertTrue(shadowOf(app.web).getJavascriptInterface("MiyadaikuApp") is DownloadBridge)
        assertTrue(shadowOf(app.web).downloadListener is DownloadStarter)
        // With no intent URL the home URL is loaded at launch.
        assertEquals("https://school.example/", shadowOf(app.web).lastLoadedUrl)
        app.web.loadUrl("https://school.example/news")
        // A page start must not cause the home URL to load again: the last loaded URL stays the
        // news page.
        app.client.onPageStarted(app.web, "https://school.example/news", null)
        settle(200)
        assertEquals("https://school.example/news", shadowOf(app.web).lastLoadedUrl)
    }

    @Test
    fun viewIntentUrlIsLoadedAtLaunchAndLater() {
        val app = launch("https://school.example/a")
        assertEquals("https://school.example/a", shadowOf(app.web).lastLoadedUrl)
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://school.example/b")))
        settle(200)
        assertEquals("https://school.example/b", shadowOf(app.web).lastLoadedUrl)
        // The pending URL is cleared once it is loaded, so a later pass does not load it again.
        assertNull(app.get().pendingUrl.value)
    }

    @Test
    fun pageEventsShowLoadingAndErrors() {
        val app = launch()
        app.client.onPageStarted(app.web, "https://school.example/", null)
        settle(100)
        // A page start injects the fix script and adds a progress bar after the WebView.
        assertTrue(shadowOf(app.web).lastEvaluatedJavascript.contains("miyadaiku-fix"))
        assertEquals("[loading]", texts(app.box)[1])
        app.client.onPageFinished(app.web, "https://school.example/")
        settle(100)
        // Finishing removes the bar, leaving only the WebView.
        assertEquals(1, texts(app.box).size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // 1500 ms after finishing, the resize event is dispatched.
        assertEquals("window.dispatchEvent(new Event(\"resize\"))", shadowOf(app.web).lastEvaluatedJavascript)
        val error = object : WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        // An error on a subresource is ignored: only main-frame errors show the line.
        app.client.onReceivedError(app.web, request("https://school.example/a.png", false), error)
        settle(100)
        assertEquals(1, texts(app.box).size)
        app.client.onReceivedError(app.web, request("https://school.example/"), error)
        settle(100)
        // The line includes the error description in parentheses.
        assertEquals("つながりませんでした（net::ERR_NAME_NOT_RESOLVED）", texts(app.box)[1])
    }

    @Test
    fun linksStayOnlyForAllowedHosts() {
        val app = launch()
        // false keeps an allowed link inside the WebView.
        assertFalse(app.client.shouldOverrideUrlLoading(app.web, request("https://school.example/x")))
        // Other hosts are handed to another app through a VIEW intent, and true stops the WebView
        // from loading them.
        assertTrue(app.client.shouldOverrideUrlLoading(app.web, request("https://example.org/")))
        assertEquals(Uri.parse("https://example.org/"), shadowOf(app.get()).nextStartedActivity.data)
        // checkActivities(true) makes starting fail when nothing can handle the intent, which
        // brings up the no-app toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        assertTrue(app.client.shouldOverrideUrlLoading(app.web, request("https://example.org/")))
        assertEquals("開けるアプリがありません", ShadowToast.getTextOfLatestToast())
        // Subdomains are allowed, while a host that only ends in the same letters and plain http
        // are not.
        assertTrue(UrlAllowlist.isAllowedUrl(Uri.parse("https://a.school.example/")))
        assertFalse(UrlAllowlist.isAllowedUrl(Uri.parse("https://otherschool.example/")))
        assertFalse(UrlAllowlist.isAllowedUrl(Uri.parse("http://school.example/")))
    }

    @Test
    fun backGoesThroughHistoryThenMovesTheTaskBack() {
        val app = launch()
        shadowOf(app.web).setCanGoBack(true)
        // With history, back goes back in the WebView and the task stays in front.
        app.get().onBackPressed()
        assertEquals(1, shadowOf(app.web).goBackInvocations)
        assertFalse(shadowOf(app.get()).isTaskMovedToBack)
        shadowOf(app.web).setCanGoBack(false)
        app.get().onBackPressed()
        // Without history the task is moved back instead of the activity finishing.
        assertTrue(shadowOf(app.get()).isTaskMovedToBack)
        assertFalse(app.get().isFinishing)
    }

    @Test
    fun fileUploadAnswersThePage() {
        val app = launch()
        val answers = ArrayList<List<Uri>?>()
        val callback = ValueCallback<Array<Uri>?> { answers.add(it?.toList()) }
        val activity = shadowOf(app.get())

        // An image request with capture on starts the camera with an EXTRA_OUTPUT URI from the
        // app's FileProvider.
        assertTrue(app.chrome.onShowFileChooser(app.web, callback, params(0, true, "image/*")))
        val camera = activity.nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        assertEquals("com.lordevik.miyadaiku.files", photo.authority)
        // RESULT_OK with no data answers the page with the photo URI.
        activity.receiveResult(camera, Activity.RESULT_OK, null)
        assertEquals(listOf(photo), answers.last())

        app.chrome.onShowFileChooser(app.web, callback, params(1, false, ".pdf"))
        val several = activity.nextStartedActivityForResult.intent
        // The .pdf extension becomes application/pdf.
        assertEquals("application/pdf", several.type)
        // A multiple pick arrives as clipData with two items, and both are passed on.
        val picked = Intent().apply { clipData = ClipData.newRawUri("", Uri.parse("content://a/1")).also { it.addItem(ClipData.Item(Uri.parse("content://a/2"))) } }
        activity.receiveResult(several, Activity.RESULT_OK, picked)
        assertEquals(2, answers.last()!!.size)

        app.chrome.onShowFileChooser(app.web, callback, params(0, false, "image/png", " IMAGE/JPEG "))
        val one = activity.nextStartedActivityForResult.intent
        assertEquals("image/*", one.type)
        activity.receiveResult(one, Activity.RESULT_CANCELED, null)
        // A cancelled pick answers null.
        assertNull(answers.last())
    }

    @Test
    fun chooserTypesAndNullAnswers() {
        val app = launch()
        val answers = ArrayList<Any?>()
        val callback = ValueCallback<Array<Uri>?> { answers.add(it) }
        for ((accept, type) in listOf(arrayOf("image/png", ".pdf") to "*/*", arrayOf(" ") to "*/*", arrayOf(".csv", "text/csv") to "text/csv")) {
            app.chrome.onShowFileChooser(app.web, callback, params(0, false, *accept))
            assertEquals(type, shadowOf(app.get()).nextStartedActivityForResult.intent.type)
        }
        // Each new chooser answers the callback still waiting with null before taking its place,
        // so three openings leave two answers.
        assertEquals(listOf(null, null), answers)
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // With no activity for the pick, the call returns false. Both the replaced callback and
        // the new one are answered null, making four answers.
        assertFalse(app.chrome.onShowFileChooser(app.web, callback, params(0, false)))
        assertEquals(4, answers.size)
        assertNull(answers.last())
        val (web, chrome) = app.web to app.chrome
        app.destroy()
        // Destroying the activity runs the cleanup: chooser is cleared and the WebView is taken
        // out of its parent.
        assertNull(chrome.state.chooser)
        assertNull(web.parent)
    }
}
