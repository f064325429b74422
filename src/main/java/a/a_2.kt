/*
 * Builds the portal screen in Compose: one WebState kept across passes, result handlers that
 * answer the page's file chooser, effects that load a pending URL and clean up, back handling, the
 * WebView, a loading bar and an error line. The page's waiting chooser callback sits in callback,
 * and every pick result goes through answer. That way the page is answered once and the wait is
 * then cleared. F is a separate name helper.
 */
@file:JvmName("a_2")

package a

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.update.BackNavigationHandler
import app.update.ContentWrapper
import app.update.DisposableEffectCallback
import app.update.FileChooserResultCallback
import app.update.HomeUrlLoader
import app.update.WebState
import app.update.WebViewDetacher
import z.V_2
import z.a0_2
import z.o_2

/** ポータルの画面：WebView、読み込み中のバー、つながらない時の一行。 */
fun e(pendingUrl: a0_2, composer: o_2, changed: Int) {
    composer.S(-1563040617)
    val context = (composer.k(AndroidCompositionLocals_androidKt.f) as View).context
    val state = remember(composer) { WebState(context) }
    // ページが待っているファイル選択の答え先と、カメラの写真の行き先
    val callback = remember(composer) { V_2(null) }
    val photo = remember(composer) { V_2(null) }
    val camera = c.a_2.c(0, FileChooserResultCallback(photo, callback), composer)
    // Handler 1 gets a list of URIs and handler 2 a single nullable URI; both end in answer, so a
    // cancelled single pick answers the page with null.
    val files = c.a_2.c(1, { uris -> answer(callback, (uris as List<*>).map { it as Uri }.toTypedArray()) }, composer)
    val file = c.a_2.c(2, { uri -> answer(callback, (uri as Uri?)?.let { arrayOf(it) }) }, composer)
    z.d_2.c(state, DisposableEffectCallback(context, state, callback, camera, files, file, photo), composer)
    z.d_2.e(pendingUrl.value, HomeUrlLoader(pendingUrl, state, null), composer)
    c.a_2.b(BackNavigationHandler(state, context), composer)
    androidx.compose.ui.viewinterop.f_2.a({ state.webView }, androidx.compose.foundation.layout.b_2.b, WebViewDetacher(), composer)
    // Comparing with true also treats a null value as not loading.
    if (state.loading.value == true) w.N_2.a(composer)
    // A non-null message adds one text line below the WebView; null shows nothing.
    val error = state.errorMessage.value as String?
    if (error != null) {
        w.W_2.b(error, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
    composer.s()?.d = ContentWrapper(changed, 1, pendingUrl)
}

/** 最初の回に作り、次の回からは同じ順番の値を使う */
@Suppress("UNCHECKED_CAST")
internal fun <T> remember(composer: o_2, make: () -> T): T {
    // make runs only when the composer hands back the z.l_2.a marker; the new value is then passed
    // to Z and returned, otherwise the value H gave is returned unchanged.
    var value = composer.H()
    if (value === z.l_2.a) {
        value = make()
        composer.Z(value)
    }
    return value as T
}

/** 空の選択は null で答える。答えたら待ちを消す。 */
@Suppress("UNCHECKED_CAST")
private fun answer(callback: V_2, uris: Array<Uri>?) {
    (callback.value as ValueCallback<Array<Uri>?>?)?.onReceiveValue(uris?.takeIf { it.isNotEmpty() })
    // With the holder set to null, a second result does nothing, because the ?. call is skipped.
    callback.value = null
}

/** ファイル名に使えない文字を _ にする */
fun F(name: String): String = name.replace(Regex("[\\\\/:*?\"<>|\\x00-\\x1f]"), "_")
