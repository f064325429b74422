/*
 * Shows an update dialog when a newer release exists. On first composition a coroutine fetches
 * release info on the IO dispatcher. It keeps the info only if its versionCode is above the
 * installed one. Update then downloads through UpdateInstaller, writing each reported value into
 * progress. Dismiss sets open to false and hides the dialog. All dialog state sits in remembered
 * holders, so it survives recomposition.
 */
@file:JvmName("a_2")

package p1

import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.update.AppRelease
import app.update.ButtonComposables
import app.update.UpdateComposables
import app.update.UpdateInfoFetcher
import app.update.UpdateInstaller
import app.update.UpdateProgressRenderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import z.V_2
import z.o_2

/** 「更新する」 */
private val updateLabel = H.a_2(-1022641279, false, { _: Any?, composer: Any?, _: Any? ->
    w.W_2.b("更新する", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer as o_2, 6, 0, 131070)
})

/** 新しい版があれば案内し、更新ではダウンロードの進み具合を見せてインストーラを開く。 */
fun d(changed: Int, composer: o_2) {
    composer.S(-1451260158)
    val context = (composer.k(AndroidCompositionLocals_androidKt.f) as View).context
    val release = a.remember(composer) { V_2(null) }
    val open = a.remember(composer) { V_2(true) }
    val downloading = a.remember(composer) { V_2(false) }
    val failed = a.remember(composer) { V_2(false) }
    val progress = a.remember(composer) { V_2(0) }
    // 起動のときに一度だけ、メインスレッドの外で確かめる。失敗したら何も出さない。
    a.remember(composer) {
        composer.scope.launch {
            val info = runCatching { withContext(Dispatchers.IO) { UpdateInfoFetcher.fetch() } }.getOrNull()
            val installed = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
            // With 5 installed, a fetched 6 shows the dialog; a fetched 5, or a fetch that throws,
            // leaves release null and nothing appears.
            if (info != null && info.versionCode > installed) release.value = info
        }
    }
    val info = release.value as AppRelease?
    if (info != null && open.value == true) {
        val isDownloading = downloading.value == true
        val update = {
            failed.value = false
            downloading.value = true
            progress.value = 0
            composer.scope.launch {
                try {
                    UpdateInstaller.download(context, info) { progress.value = it }
                } catch (e: Exception) {
                    // Any exception marks failure, and downloading is reset afterwards in both
                    // cases, so the confirm button comes back.
                    failed.value = true
                }
                downloading.value = false
            }
        }
        // While downloading there is no confirm button; after a failure its label switches to
        // UpdateComposables.updateLambda.
        val confirm = if (isDownloading) null else { c: Any?, _: Any? ->
            w.k_2.a(update, true, if (failed.value == true) UpdateComposables.updateLambda else updateLabel, c as o_2)
        }
        val dismiss = { c: Any?, _: Any? -> w.k_2.a({ open.value = false }, false, ButtonComposables.textButtonLambda, c as o_2) }
        w.e_2.a(ButtonComposables.noticeTitleLambda, UpdateProgressRenderer(isDownloading, info, failed, progress), confirm, dismiss, composer)
    }
    // The lambda handed over calls d again with bit 1 set in changed.
    composer.s()?.d = { c: Any?, _: Any? -> d(changed or 1, c as o_2) }
}
