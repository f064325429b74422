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
    public final V_2 activityRef;
    public final c.j_2 onDispose;
    public final c.j_2 onResume;
    public final c.j_2 onPause;
    public final V_2 chooserRef;

    public DisposableEffectCallback(Context context, WebState webState, V_2 activityRef, c.j_2 onDispose, c.j_2 onResume, c.j_2 onPause, V_2 chooserRef) {
        this.context = context;
        this.state = webState;
        this.activityRef = activityRef;
        this.onDispose = onDispose;
        this.onResume = onResume;
        this.onPause = onPause;
        this.chooserRef = chooserRef;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        z.D_2 scope = (z.D_2) scopeArg;
        g_2.e(scope, "$this$DisposableEffect");
        Context context = this.context;
        Activity activity = context instanceof Activity ? (Activity) context : null;
        WebState webState = this.state;
        if (activity != null) {
            // Only an Activity context replaces activityRef; any other context leaves the previous
            // reference in place.
            webState.activityRef = new WeakReference(activity);
        }
        c.j_2 pause = this.onPause;
        V_2 flag = this.chooserRef;
        V_2 pendingCallback = this.activityRef;
        c.j_2 dispose = this.onDispose;
        c.j_2 resume = this.onResume;
        // The names differ from FileChooserHandler's: activityRef becomes its pendingCallback;
        // onDispose, onResume and onPause become its camera, file and media launchers; chooserRef
        // becomes its cameraUri.
        webState.chooser = new FileChooserHandler(scope, pendingCallback, context, dispose, resume, pause, flag);
        return new D0.a_2(1, webState);
    }
}
