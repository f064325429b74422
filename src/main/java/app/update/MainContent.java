/*
 * Supplies the activity's screen as a composable function with two kinds. Kind 1 wraps a kind 0
 * instance with H.f_2.b and renders it through AppTheme.ThemedContent. Kind 0 lays out a node with
 * the background color and the view's insets, then shows AppTheme.PendingUrlScreen with the
 * activity's pendingUrl.
 */
package app.update;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.lordevik.miyadaiku.MainActivity;

import java.util.WeakHashMap;

import p.P_2;
import p.S_2;

import z.d0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** MainActivity の画面の中身 */
public final class MainContent implements Function2<Object, Object, Object> {
    public MainContent(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;
    public final MainActivity activity;

    public final Object invoke(Object c, Object i) {
        switch (this.kind) {
            case 0: {
                z.o_2 composer = (z.o_2) c;
                int changed = ((Number) i).intValue();
                // The body runs unless changed & 3 equals 2 and composer.y() is true. For changed
                // = 0, 0 & 3 = 0, so it runs.
                if ((changed & 3) != 2 || !composer.y()) {
                    L.l_2 modifier = androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.b_2.b, AppTheme.backgroundColor, S.r_2.a_3);
                    View view = (View) composer.k(AndroidCompositionLocals_androidKt.f);
                    WeakHashMap holdersLock = P_2.v;
                    P_2 insets;
                    // View ごとに一つだけ作って使い回す
                    synchronized (holdersLock) {
                        Object cached = holdersLock.get(view);
                        if (cached == null) {
                            cached = new P_2(view);
                            holdersLock.put(view, cached);
                        }
                        insets = (P_2) cached;
                    }
                    // A single | keeps both composer.h calls running on every pass, instead of
                    // stopping after the first true.
                    boolean keysChanged = composer.h(insets) | composer.h(view);
                    Object effect = composer.H();
                    // A new C0.c_2 effect is built only when a key check reports true or
                    // composer.H() returns z.l_2.a; otherwise the stored effect is reused.
                    if (keysChanged || effect == z.l_2.a) {
                        effect = new C0.c_2(insets, 9, view);
                        composer.Z(effect);
                    }
                    z.d_2.c(insets, (Function1) effect, composer);
                    p.L_2 insetsValue = insets.k;
                    L.l_2 modifier2 = modifier.c(new L.g_2(new S_2(insetsValue)));
                    e0.l_2 measurePolicy = p.i_2.d(false);
                    int hash = composer.N;
                    d0 locals = composer.m();
                    L.l_2 materialized = L.m_2.c(modifier2, composer);
                    g0.n_2 factory = g0.i_2.b;
                    composer.T();
                    if (composer.M) {
                        composer.l(factory);
                    } else {
                        composer.c0();
                    }
                    z.d_2.I(measurePolicy, g0.i_2.e, composer);
                    z.d_2.I(locals, g0.i_2.d, composer);
                    // The hash is stored and applied through composer.b only when composer.M is
                    // set or the stored value differs, so an unchanged hash skips that work.
                    if (composer.M || !n1.g_2.a(composer.H(), hash)) {
                        composer.Z(hash);
                        composer.b(hash, g0.i_2.f);
                    }
                    z.d_2.I(materialized, g0.i_2.c, composer);
                    // Passing 0 as the change bits makes PendingUrlScreen check
                    // composer.f(pendingUrl) itself.
                    AppTheme.PendingUrlScreen(this.activity.pendingUrl, composer, 0);
                    composer.q(true);
                } else {
                    composer.L();
                }
                return Unit.INSTANCE;
            }
            default: {
                z.o_2 composer = (z.o_2) c;
                int changed = ((Number) i).intValue();
                if ((changed & 3) != 2 || !composer.y()) {
                    // Change bits 6 already set bit 4, so ThemedContent skips its own composer.h
                    // check, and 6 & 3 = 2 lets it skip when composer.y() is true.
                    AppTheme.ThemedContent(H.f_2.b(-1246454922, new MainContent(this.activity, 0), composer), composer, 6);
                } else {
                    composer.L();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
