/*
 * Holds what a composable needs to run again: its original change flags, a kind that picks the
 * target, and the argument to pass back. On invoke it sets the lowest flag bit, passes the flags
 * through z.d_2.L and calls the target with the same composer.
 */
package app.update;

import z.a0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** 再構成のときに各 Composable をもう一度呼ぶ */
public final class ContentWrapper implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object arg;
    public final int flags;
    /**
     * The constructor takes flags, kind, arg in that order, unlike the field order. AppTheme
     * passes kind 0 for PendingUrlScreen and kind 2 for ThemedContent, which reaches the default
     * branch.
     */
    public ContentWrapper(int flags, int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
        this.flags = flags;
    }
    @Override
    public Object invoke(Object c, Object i) {
        z.o_2 composer = (z.o_2) c;
        switch (this.kind) {
            case 0: {
                int i2 = z.d_2.L(this.flags | 1);
                a0_2 pendingUrl = (a0_2) this.arg;
                AppTheme.PendingUrlScreen(pendingUrl, composer, i2);
                return Unit.INSTANCE;
            }
            case 1: {
                int i2 = z.d_2.L(this.flags | 1);
                a0_2 pendingUrl = (a0_2) this.arg;
                a.a_2.e(pendingUrl, composer, i2);
                return Unit.INSTANCE;
            }
            default: {
                int i2 = z.d_2.L(this.flags | 1);
                H.a_2 content = (H.a_2) this.arg;
                AppTheme.ThemedContent(content, composer, i2);
                return Unit.INSTANCE;
            }
        }
    }
}
