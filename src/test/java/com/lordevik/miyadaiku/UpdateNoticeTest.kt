/*
 * Robolectric tests of the update notice that MainActivity shows once its release check finds a
 * newer versionCode. Each test starts a Site server that serves the stub data's release.json and
 * the resources file as the download. release() can replace that release with one from a temporary
 * folder. The tests launch the activity, find buttons by their label in the view tree the stub
 * composer builds, and check three things: the install intent the update button starts, that no
 * notice appears when no release is newer or the check fails, and the retry offered after a failed
 * download.
 */
package com.lordevik.miyadaiku

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import site.Site

@RunWith(RobolectricTestRunner::class)
class UpdateNoticeTest {
    @get:Rule val folder = TemporaryFolder()
    /**
     * The same file is served as the download and compared byte for byte with what the install
     * intent's URI yields.
     */
    private val apk = Paths.get("target/res/resources.ap_")
    private val site = Site.start(Paths.get("stubs/site/data"), apk)
    /**
     * The download failure text, which asks the user to check the signal and try again.
     */
    private val failure = "ダウンロードできませんでした。電波を確かめて、もう一度お試しください。"

    @After
    fun down() = site.stop()

    private fun release(code: Int, url: String) {
        // Writes a release.json with the given code and URL into the temporary folder and points
        // the server there, in place of the stub data.
        folder.root.resolve("release.json").writeText("""{"versionCode": $code, "versionName": "2.0", "url": "$url"}""")
        site.dir = folder.root.toPath()
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun screen(app: MainActivity) = texts(app.composition!!.root)

    /**
     * Clicks the parent of the TextView with exactly this text, which is the clickable row built
     * around a button label. Returns false when no such text is anywhere in the tree.
     */
    private fun tap(view: View, text: String): Boolean = when {
        view is TextView && view.text == text -> (view.parent as View).performClick()
        view is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), text) }
        else -> false
    }

    private fun installer(app: MainActivity): Intent {
        // The peek does not consume the intent, so the wait can poll it; nextStartedActivity then
        // takes it off the queue.
        assertTrue(settle { shadowOf(app).peekNextStartedActivity() != null })
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun newerReleaseIsInstalled() {
        val app = launch()
        assertTrue(settle { "更新する" in screen(app) })
        // drop(1) skips the screen's own first text; the dialog adds a title, the message and the
        // two buttons.
        assertEquals(listOf("新しい版があります", "ヒカリゼミ 1.0.3 に更新します。\n初めての時は「このアプリからのインストールを許可」を求められます。",
            "更新する", "あとで"), screen(app).drop(1))
        assertTrue(tap(app.composition!!.root, "更新する"))
        val intent = installer(app)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // Without the read grant the installer could not open the content URI.
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The bytes read back through the content resolver must be exactly those of the served
        // file.
        assertArrayEquals(Files.readAllBytes(apk), app.contentResolver.openInputStream(intent.data!!)!!.readBytes())
        tap(app.composition!!.root, "あとで")
        settle(100)
        // After "あとで" (later) closes the dialog, only the screen's first text is left.
        assertEquals(1, screen(app).size)
    }

    @Test
    fun noNoticeWhenNotNewerOrTheCheckFails() {
        // The test expects no notice for code 3, so this release does not count as newer.
        release(3, "https://school-portal.example/app/a.apk")
        val same = launch()
        settle(800)
        // An empty folder has no release.json, so the check finds nothing.
        site.dir = folder.newFolder().toPath()
        val missing = launch()
        settle(800)
        site.stop()
        val down = launch()
        settle(800)
        // None of the three launches shows a notice, so each screen keeps its single text.
        assertEquals(listOf(1, 1, 1), listOf(same, missing, down).map { screen(it).size })
    }

    @Test
    fun failedDownloadsOfferRetry() {
        release(9, "https://app.example/app/a.apk")
        val untrusted = launch()
        // The button appears only after the check finishes, so the tap is retried inside settle.
        assertTrue(settle { tap(untrusted.composition!!.root, "更新する") })
        assertTrue(settle { failure in screen(untrusted) && "もう一度" in screen(untrusted) })

        release(9, "https://school-portal.example/app/a.apk")
        // Points the download at a file that does not exist, so this download fails as well.
        site.apk = folder.root.toPath().resolve("none.apk")
        val app = launch()
        assertTrue(settle { tap(app.composition!!.root, "更新する") })
        assertTrue(settle { failure in screen(app) })
        site.apk = apk
        // Once the file is served again, "もう一度" (once more) retries the download, and this time it
        // reaches the installer.
        assertTrue(tap(app.composition!!.root, "もう一度"))
        assertEquals("application/vnd.android.package-archive", installer(app).type)
    }
}
