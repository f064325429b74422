/*
 * Draws a fixed button label as a Function3 that receives the button's receiver scope, a composer
 * and change bits. Kind 0 draws "あとで" and every other kind draws "もう一度".
 */
package app.update;

import w.W_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ButtonContent implements Function3<Object, Object, Object, Object> {
    public static final ButtonContent textButton = new ButtonContent(0);
    public static final ButtonContent button = new ButtonContent(1);
    public ButtonContent(int kind) {
        this.kind = kind;
    }
    public final int kind;

    @Override
    public final Object invoke(Object receiver, Object composerObj, Object changedObj) {
        // Only kind 0 has its own case, so kind 1 and any other value fall to the default branch.
        switch (this.kind) {
            case 0: {
                p.I_2 $this$TextButton = (p.I_2) receiver;
                z.o_2 composer = (z.o_2) composerObj;
                int changed = ((Number) changedObj).intValue();
                n1.g_2.e($this$TextButton, "$this$TextButton");
                // Drawing is skipped only when changed & 17 equals 16 and composer.y() is true.
                // For example, changed = 17 gives 17 & 17 = 17, which is not 16, so the label is
                // drawn.
                if ((changed & 17) != 16 || !composer.y()) {
                    W_2.b("あとで", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.L();
                }
                return Unit.INSTANCE;
            }
            default: {
                p.I_2 $this$Button = (p.I_2) receiver;
                z.o_2 composer = (z.o_2) composerObj;
                int changed = ((Number) changedObj).intValue();
                n1.g_2.e($this$Button, "$this$Button");
                if ((changed & 17) != 16 || !composer.y()) {
                    W_2.b("もう一度", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.L();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
