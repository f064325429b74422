// Stand-in of androidx.activity.compose (not served here): setContent (a_2.a), BackHandler (a_2.b),
// rememberLauncherForActivityResult (a_2.c) and the ActivityResultLauncher it gives (j_2, launch is L), with the
// three contracts the screen uses: TakePicture (kind 0), GetMultipleContents (1) and GetContent (2).
package c

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.FrameLayout
import androidx.activity.ComponentActivity

object a_2 {
    @JvmStatic fun a(activity: ComponentActivity, content: (Any?, Any?) -> Any?) {
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val composer = z.o_2(root)
        activity.composition = composer
        composer.start(content)
    }

    /**
     * Compose's BackHandler adds a callback to the OnBackPressedDispatcher and removes it when it
     * leaves the composition; this stub only sets the activity's field, which stays set.
     */
    @JvmStatic fun b(onBack: () -> Any?, composer: z.o_2) {
        (composer.root.context as ComponentActivity).back = onBack
    }

    @JvmStatic fun c(kind: Int, onResult: (Any?) -> Any?, composer: z.o_2): j_2 {
        var launcher = composer.H()
        if (launcher === z.l_2.a) {
            launcher = j_2(composer.root.context as ComponentActivity, kind, onResult)
            composer.Z(launcher)
        }
        return launcher as j_2
    }
}

class j_2(private val activity: ComponentActivity, private val kind: Int, private val onResult: (Any?) -> Any?) {
    private val requestCode = activity.launchers.size

    init {
        activity.launchers.add(this)
    }

    /** launch: throws ActivityNotFoundException when no app can take the intent. */
    fun L(input: Any?) {
        val intent = if (kind == 0) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input as Uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input as String)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, kind == 1)
        }
        // The real launcher goes through ActivityResultRegistry, not request codes.
        activity.startActivityForResult(intent, requestCode)
    }

    fun a(resultCode: Int, data: Intent?) {
        val ok = resultCode == Activity.RESULT_OK
        onResult(when (kind) {
            0 -> ok
            1 -> {
                val uris = ArrayList<Uri>()
                val clip = data?.clipData
                if (ok && clip != null) for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
                else if (ok) data?.data?.let { uris.add(it) }
                uris
            }
            else -> if (ok) data?.data else null
        })
    }
}
