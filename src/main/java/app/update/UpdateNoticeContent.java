/*
 * Shared composable function that draws the fixed notice text "新しい版があります". It skips the draw when
 * the change bits & 3 equal 2 and composer.y() is true.
 */
package app.update;

import w.W_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** 「新しい版があります」の文言 */
public final class UpdateNoticeContent implements Function2<Object, Object, Object> {
    public static final UpdateNoticeContent INSTANCE = new UpdateNoticeContent();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        z.o_2 composer = (z.o_2) composerObj;
        if ((((Number) changedObj).intValue() & 3) != 2 || !composer.y()) {
            W_2.b("新しい版があります", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        } else {
            composer.L();
        }
        return Unit.INSTANCE;
    }
}
