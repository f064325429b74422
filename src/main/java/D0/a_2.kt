/*
 * On disposal, casts arg to WebState and clears its waiting file chooser.
 */
package D0

import app.update.WebState

/** DisposableEffect の後始末（kind 1：画面が消えたらファイル選択を外す） */
class a_2(@JvmField val kind: Int, @JvmField val arg: Any) : z.B_2 {
    override fun a() {
        (arg as WebState).chooser = null
    }
}
