/*
 * Answers a WebView file input by starting a camera, document or media launcher. It first answers
 * any callback that is still waiting, then stores the new callback in the shared pending state,
 * where it waits to be answered. The page's accept list is reduced to one MIME type. An image
 * capture request gets a new cache file, and that file's URI is kept in cameraUri. The method
 * returns whether a launcher started; when none did, it answers the callback with null and clears
 * it.
 */
package app.update;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import n1.g_2;
import z.V_2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class FileChooserHandler implements Function2<Object, Object, Object> {

    public final V_2 pendingCallback;
    public final Context context;
    public final c.j_2 cameraLauncher;
    public final c.j_2 fileLauncher;
    public final c.j_2 mediaLauncher;
    public final V_2 cameraUri;

    public FileChooserHandler(z.D_2 scope, V_2 pendingCallback, Context context, c.j_2 cameraLauncher, c.j_2 fileLauncher, c.j_2 mediaLauncher, V_2 cameraUri) {
        this.pendingCallback = pendingCallback;
        this.context = context;
        this.cameraLauncher = cameraLauncher;
        this.fileLauncher = fileLauncher;
        this.mediaLauncher = mediaLauncher;
        this.cameraUri = cameraUri;
    }

    @Override
    public final Object invoke(Object callbackArg, Object paramsArg) {
        Context context = this.context;
        c.j_2 camera = this.cameraLauncher;
        c.j_2 files = this.fileLauncher;
        c.j_2 media = this.mediaLauncher;
        V_2 photoUri = this.cameraUri;
        ValueCallback valueCallback = (ValueCallback) callbackArg;
        WebChromeClient.FileChooserParams fileChooserParams = (WebChromeClient.FileChooserParams) paramsArg;
        g_2.e(valueCallback, "callback");
        g_2.e(fileChooserParams, "params");
        V_2 pending = this.pendingCallback;
        ValueCallback previousCallback = (ValueCallback) pending.getValue();
        // A request that is still waiting is answered with null before the new callback replaces
        // it, so at most one callback is pending at a time.
        if (previousCallback != null) {
            previousCallback.onReceiveValue(null);
        }
        pending.setValue(valueCallback);
        // accept の指定を小文字の MIME 型にそろえ、ピッカーに渡す型を1つに絞る。
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        g_2.d(acceptTypes, "getAcceptTypes(...)");
        ArrayList normalizedTypes = new ArrayList(acceptTypes.length);
        for (String acceptType : acceptTypes) {
            g_2.b(acceptType);
            // Trimming and lower-casing with Locale.ROOT makes matching independent of the device
            // language; for example " Image/PNG " becomes "image/png".
            String lowerCase = StringsKt.trim(acceptType).toString().toLowerCase(Locale.ROOT);
            g_2.d(lowerCase, "toLowerCase(...)");
            normalizedTypes.add(lowerCase);
        }
        // Blank entries are dropped, so an accept list made only of blanks leaves no types.
        ArrayList nonBlankTypes = new ArrayList();
        for (Object type : normalizedTypes) {
            if (!StringsKt.isBlank((String) type)) {
                nonBlankTypes.add(type);
            }
        }
        ArrayList mimeTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(nonBlankTypes, 10));
        for (Object item : nonBlankTypes) {
            String type = (String) item;
            g_2.e(type, "<this>");
            mimeTypes.add(StringsKt.indexOf(type, "/", 0, false) >= 0 ? type : type.equals(".pdf") ? "application/pdf" : (type.equals(".jpg") || type.equals(".jpeg")) ? "image/jpeg" : type.equals(".png") ? "image/png" : type.equals(".heic") ? "image/heic" : type.equals(".csv") ? "text/csv" : type.equals(".xlsx") ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" : "*/*");
        }
        // Duplicates are removed here, so the accept types ".jpg" and "image/jpeg" count as one
        // type.
        List distinctTypes = CollectionsKt.distinct(mimeTypes);
        String mimeType = "*/*";
        if (!distinctTypes.isEmpty()) {
            if (distinctTypes.size() == 1) {
                mimeType = (String) distinctTypes.get(0);
            } else {
                if (!distinctTypes.isEmpty()) {
                    Iterator it = distinctTypes.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            mimeType = "image/*";
                            break;
                        }
                        if (!StringsKt.startsWith((String) it.next(), "image/", false)) {
                            break;
                        }
                    }
                }
            }
        }
        Object opened;
        try {
            if (fileChooserParams.isCaptureEnabled() && StringsKt.startsWith(mimeType, "image/", false)) {
                File file = new File(context.getCacheDir(), "camera");
                file.mkdirs();
                File photoFile = new File(file, "photo-" + System.currentTimeMillis() + ".jpg");
                // The authority is the package name plus .files. It has to match a FileProvider
                // declared for the app, with a path that covers the camera cache folder; otherwise
                // getUriForFile throws and the failure branch below runs.
                String authority = context.getPackageName() + ".files";
                Uri uri = FileProvider.getUriForFile(context, authority, photoFile);
                // The URI is stored before launching, so the photo's location is already known
                // when the camera result comes back.
                photoUri.setValue(uri);
                g_2.b(uri);
                camera.L(uri);
            } else {
                // Mode 1 is FileChooserParams.MODE_OPEN_MULTIPLE and goes to fileLauncher; every
                // other mode goes to mediaLauncher.
                if (fileChooserParams.getMode() == 1) {
                    files.L(mimeType);
                } else {
                    media.L(mimeType);
                }
            }
            opened = Unit.INSTANCE;
        } catch (Throwable failure) {
            opened = ResultKt.createFailure(failure);
        }
        // If launching failed, the callback stored above is answered with null and cleared, so no
        // request is left waiting.
        if (a1.j_2.a(opened) != null) {
            ValueCallback currentCallback = (ValueCallback) pending.getValue();
            if (currentCallback != null) {
                currentCallback.onReceiveValue(null);
            }
            pending.setValue(null);
        }
        // Returns true only when a launcher was started; FileChromeClient passes this value back
        // to WebView.
        return !(opened instanceof Result.Failure);
    }
}
