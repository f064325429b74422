/*
 * Runs when the effect starts and connects WebState to the current screen. It keeps a weak link to
 * the activity and installs a FileChooserHandler built from the pending-callback state, the
 * camera, file and media launchers, and the camera URI state. The object it returns is built
 * around the same WebState.
 */
package app.update;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import n1.g_2;
import z.V_2;

import kotlin.jvm.functions.Function1;

public final class DisposableEffectCallback implements Function1<Object, Object> {

    public final Context context;
    public final WebState state;
    public final V_2 pendingCallback;
    public final c.j_2 cameraLauncher;
    public final c.j_2 fileLauncher;
    public final c.j_2 mediaLauncher;
    public final V_2 cameraUri;

    public DisposableEffectCallback(Context context, WebState webState, V_2 pendingCallback, c.j_2 cameraLauncher, c.j_2 fileLauncher, c.j_2 mediaLauncher, V_2 cameraUri) {
        this.context = context;
        this.state = webState;
        this.pendingCallback = pendingCallback;
        this.cameraLauncher = cameraLauncher;
        this.fileLauncher = fileLauncher;
        this.mediaLauncher = mediaLauncher;
        this.cameraUri = cameraUri;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        z.D_2 scope = (z.D_2) scopeArg;
        g_2.e(scope, "$this$DisposableEffect");
        Context context = this.context;
        Activity activity = context instanceof Activity ? (Activity) context : null;
        WebState webState = this.state;
        if (activity != null) {
            // The weak reference lets WebState reach the activity without keeping it alive. When
            // the context is not an Activity, any earlier reference is left as it was.
            webState.activityRef = new WeakReference(activity);
        }
        // Each run replaces the previous handler, so file inputs use the launchers and states
        // passed in to this run.
        webState.chooser = new FileChooserHandler(scope, this.pendingCallback, context, this.cameraLauncher, this.fileLauncher, this.mediaLauncher, this.cameraUri);
        return new D0.a_2(1, webState);
    }
}
