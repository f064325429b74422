/*
 * Defines the app's color values and color scheme, and two composable entry points: one shows the
 * pending-url screen and one renders given content inside the scheme. Each entry point first works
 * out its change bits to decide whether to run its body or skip it. When composer.s() returns a
 * scope, the entry point stores a ContentWrapper in it so that it can be called again later.
 */
package app.update;

import z.E0_2;
import z.a0_2;
import z.h0_2;

public abstract class AppTheme {
    public static final long backgroundColor = S.r_2.b(0xFF0D0D0DL);
    public static final long primaryColor = S.r_2.b(0xFFC9A227L);
    public static final long onBackgroundColor = S.r_2.b(0xFFF5F0E6L);
    public static final w.u_2 colorScheme;
    static {
        long darkSurface = S.r_2.b(0xFF1C1B19L);
        E0_2 shapes = w.w_2.a;
        long p = y.a_2.p;
        long h = y.a_2.h;
        long d1 = y.a_2.d;
        long r = y.a_2.r;
        long i = y.a_2.i;
        long s = y.a_2.s;
        long j = y.a_2.j;
        long b1 = y.a_2.B;
        long l = y.a_2.l;
        long b2 = y.a_2.C;
        long m = y.a_2.m;
        long b4 = y.a_2.A;
        long k = y.a_2.k;
        long e1 = y.a_2.e;
        long c1 = y.a_2.c;
        long a2 = y.a_2.a;
        long f = y.a_2.f;
        long b1b = y.a_2.b;
        long g = y.a_2.g;
        long n = y.a_2.n;
        long o = y.a_2.o;
        long q = y.a_2.q;
        long t = y.a_2.t;
        long u1 = y.a_2.u;
        long v = y.a_2.v;
        long w1 = y.a_2.w;
        long x = y.a_2.x;
        long y3 = y.a_2.y_3;
        long z1 = y.a_2.z;
        // The w.u_2 constructor fixes the argument order. primaryColor, backgroundColor and
        // onBackgroundColor each fill two slots, darkSurface fills one, and the rest come from
        // y.a_2, with z1 placed before u1.
        colorScheme = new w.u_2(
                primaryColor, backgroundColor, p, h, d1, r, i, s, j, b1, l, b2, m,
                backgroundColor, onBackgroundColor, darkSurface, onBackgroundColor, b4, k, primaryColor,
                e1, c1, a2, f, b1b, g, n, o, q, t, z1, u1, v, w1, x, y3);
    }

    public static final void PendingUrlScreen(a0_2 pendingUrl, z.o_2 composer, int changed) {
        int changedBits;
        n1.g_2.e(pendingUrl, "pendingUrl");
        composer.S(476493136);
        changedBits = changed;
        // When bits 2 and 4 of changed are both clear, one of them is set from
        // composer.f(pendingUrl). For changed = 0 and a true result, changedBits becomes 4, so (4
        // & 3) != 2 and the body runs.
        if ((changedBits & 6) == 0) {
            changedBits |= (composer.f(pendingUrl) ? 4 : 2);
        }
        if ((changedBits & 3) != 2 || !composer.y()) {
            a.a_2.e(pendingUrl, composer, (changedBits & 0xE));
            p1.a_2.d(0, composer);
        } else {
            composer.L();
        }
        // 再構成のときはここからもう一度呼ばれる
        h0_2 scope = composer.s();
        if (scope != null) {
            // Stores the original changed rather than changedBits, so a repeat call works out the
            // bits again from scratch. Kind 0 here and kind 2 below must match ContentWrapper's
            // switch.
            scope.d = new ContentWrapper(changed, 0, pendingUrl);
        }
    }

    public static final void ThemedContent(H.a_2 content, z.o_2 composer, int changed) {
        composer.S(-1093369638);
        int changedBits = changed;
        if ((changedBits & 6) == 0) {
            changedBits |= (composer.h(content) ? 4 : 2);
        }
        if ((changedBits & 3) != 2 || !composer.y()) {
            // The shift moves content's low state bits into bits 10 to 12. For changedBits = 4, (4
            // << 9) & 0x1c00 = 0x800, and with 6 added the call receives 0x806.
            w.C_2.a(colorScheme, null, null, content, composer, ((changedBits << 9) & 0x1c00) | 6);
        } else {
            composer.L();
        }
        h0_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ContentWrapper(changed, 2, content);
        }
    }
}
