/*
 * Robolectric tests for the page's download and file bridge, run against a real MainActivity. The
 * WebView is taken from the Compose root and the bridge is fetched by its JavaScript name. A fake
 * media-store provider captures what saveBlob inserts and writes. A shadow supplies the print
 * adapter that the test WebView lacks, and a proxy stands in for the print service. Toast texts
 * are read only after settle lets posted work run.
 */
package com.lordevik.miyadaiku

import android.app.DownloadManager
import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.Bundle
import android.os.CancellationSignal
import android.print.IPrintManager
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJobInfo
import android.print.PrintManager
import android.util.Base64
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import app.update.DownloadBridge
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView

/** The media store's provider, standing in for Android's: it keeps what is inserted in one file. */
class Media : ContentProvider() {
    /**
     * Keeps the values of the last accepted insert; every opened file mode points at the same temp
     * file.
     */
    var values: ContentValues? = null
    val file: File = File.createTempFile("media", ".bin")

    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        if (values?.getAsString("_display_name") == "refused") null else Uri.withAppendedPath(uri, "1").also { this.values = values }
    /**
     * Every URI opens the one temp file in the mode asked for.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
    override fun getType(uri: Uri) = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
}

/** The WebView's print adapter, which Chromium gives on a device. */
@Implements(WebView::class)
class PrintableWebView : ShadowWebView() {
    @Implementation
    fun createPrintDocumentAdapter(name: String): PrintDocumentAdapter = object : PrintDocumentAdapter() {
        override fun onLayout(a: PrintAttributes?, b: PrintAttributes?, c: CancellationSignal?, d: LayoutResultCallback?, e: Bundle?) = Unit
        override fun onWrite(p: Array<out PageRange>?, f: ParcelFileDescriptor?, c: CancellationSignal?, w: WriteResultCallback?) = Unit
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PrintableWebView::class])
class DownloadBridgeTest {
    /**
     * setup() runs the activity to resumed, so the compose tree and WebView exist when the next
     * fields are read.
     */
    private val app = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * The WebView is the first child of the first child of the composition root; a change in
     * screen layout breaks this lookup.
     */
    private val web = (app.composition!!.root.getChildAt(0) as ViewGroup).getChildAt(0) as WebView
    private val bridge = shadowOf(web).getJavascriptInterface("MiyadaikuApp") as DownloadBridge

    /**
     * Lets 100 ms of posted and background work run before reading the newest toast.
     */
    private fun toast(): String {
        settle(100)
        return ShadowToast.getTextOfLatestToast().toString()
    }

    /**
     * Flag 0 is Base64.DEFAULT.
     */
    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), 0)

    @Test
    fun downloadsByScheme() {
        CookieManager.getInstance().setCookie("https://school-portal.example/", "session=sato")
        val listener = shadowOf(web).downloadListener
        // An https download becomes a DownloadManager request titled with the name from
        // Content-Disposition and saved in the public Download folder.
        listener.onDownloadStart("https://school.example/f/1", "ua", "attachment; filename=\"report.pdf\"", "application/pdf", 10)
        assertEquals("ダウンロードを始めました（終わると通知に出ます）", toast())
        val request = shadowOf(shadowOf(app.getSystemService(DownloadManager::class.java)).getRequest(0))
        assertEquals("report.pdf", request.title)
        assertTrue(request.destination.toString().endsWith("/Download/report.pdf"))
        // The request carries the cookie from CookieManager and the WebView's own user agent, not
        // the listener's ua argument.
        val headers = request.requestHeaders.associate { it.first to it.second }
        assertEquals("session=sato", headers["Cookie"])
        assertEquals(web.settings.userAgentString, headers["User-Agent"])

        // A blob URL is not handed to DownloadManager. Instead the page's save function is called
        // with the JSON-escaped URL and name, and the && guard skips the call when the page lacks
        // it.
        listener.onDownloadStart("blob:https://school.example/42", "ua", "attachment; filename=\"a.csv\"", "text/csv", 0)
        assertEquals("window.__miyadaikuSaveBlob&&window.__miyadaikuSaveBlob(\"blob:https:\\/\\/school.example\\/42\",\"a.csv\")",
            shadowOf(web).lastEvaluatedJavascript)
        // Plain http is refused with a toast.
        listener.onDownloadStart("http://school.example/f/1", "ua", null, null, 0)
        assertEquals("このファイルは保存できません", toast())
    }

    @Test
    fun saveBlobWritesIntoDownloads() {
        // Registered under the media authority, so inserts meant for the media store land in this
        // fake.
        val media = Robolectric.setupContentProvider(Media::class.java, "media")
        // The slash in the name is replaced, so the saved and announced name is a_b.txt.
        bridge.saveBlob("a/b.txt", "text/plain", b64("hello"))
        assertEquals("「a_b.txt」をダウンロードに保存しました", toast())
        assertEquals("hello", media.file.readText())
        assertEquals("Download", media.values!!.getAsString("relative_path"))
        // A blank name and a blank type fall back to file and application/octet-stream.
        bridge.saveBlob(" ", " ", b64("x"))
        assertEquals("file", media.values!!.getAsString("_display_name"))
        assertEquals("application/octet-stream", media.values!!.getAsString("mime_type"))
        bridge.saveBlob("refused", "text/plain", b64("x"))
        assertEquals("保存できませんでした", toast())
        // A lone A cannot be decoded as Base64, and the result is the same failure toast as a
        // refused insert.
        bridge.saveBlob("bad.txt", "text/plain", "A")
        assertEquals("保存できませんでした", toast())
    }

    @Test
    fun shareOpensTheShareSheet() {
        // shareBegin starts a batch, each shareAdd stores one file, and shareSend opens the share
        // sheet on posted work, so settle is needed before looking.
        bridge.shareBegin()
        bridge.shareAdd("a.txt", "text/plain", b64("one"))
        bridge.shareAdd("a.txt", "text/plain", b64("two"))
        // A payload that fails to decode is skipped without ending the batch, so two files are
        // sent.
        bridge.shareAdd("bad.txt", "text/plain", "A")
        bridge.shareSend("宿題")
        settle(100)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals("宿題", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals("text/plain", send.type)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // A repeated name gets a numeric prefix, so the second a.txt is stored as 1_a.txt under
        // the share cache folder.
        assertEquals(listOf("/share/a.txt", "/share/1_a.txt"), uris.map { it.path })
        // The contents are read back through the content URIs, proving they resolve to the written
        // files.
        assertEquals(listOf("one", "two"), uris.map { app.contentResolver.openInputStream(it)!!.reader().readText() })

        // A new shareBegin drops the earlier files: afterwards only file remains in the folder.
        bridge.shareBegin()
        // An empty name and an empty type become file and application/octet-stream.
        bridge.shareAdd("", "", b64("three"))
        bridge.shareSend("")
        settle(100)
        val single = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // A single file is sent with ACTION_SEND and a single stream.
        assertEquals(Intent.ACTION_SEND, single.action)
        assertEquals("application/octet-stream", single.type)
        assertEquals(listOf("file"), File(app.cacheDir, "share").list()!!.toList())
    }

    @Test
    fun printToastAndVersion() {
        bridge.toast("あ".repeat(100))
        // Toast text is cut to its first 80 characters.
        assertEquals("あ".repeat(80), toast())
        assertEquals("1.0.2", bridge.version())
        val printed = ArrayList<Any?>()
        // Android's print service, standing in for the device's: it takes the job and gives its dialog.
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IPrintManager::class.java)) { _, _, args ->
            printed.add(args[0])
            Bundle().apply {
                putParcelable(PrintManager.EXTRA_PRINT_JOB, PrintJobInfo())
                putParcelable(PrintManager.EXTRA_PRINT_DIALOG_INTENT, PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender)
            }
        }
        // Installed on the activity's base context, so the bridge's lookup of the print service
        // gets this manager.
        Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService(Context.PRINT_SERVICE, PrintManager(app, service as IPrintManager, 0, 0))
        // An empty name still records the expected fixed job name, so the bridge supplies its own
        // when none is given.
        bridge.print("")
        settle(100)
        assertEquals(listOf("サンプル学園"), printed)
    }
}
