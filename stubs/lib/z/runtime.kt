// Stand-in of Compose's runtime (not served here) under the shrunk names: the composer (o_2), restart scope
// (h0_2), mutable state (a0_2, V_2), effects and updaters (d_2), the empty slot (l_2.a), DisposableEffect's
// scope (D_2) and result (B_2), the locals map (d0) and a composition local (E0_2).
// It draws with Android views: a composition draws into a FrameLayout; writing a state posts one recomposition
// of the whole tree on the main thread through the outermost restart scope; remembered values and effects are
// found again by their order in the pass; effects are disposed with the activity.
package z

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class o_2(@JvmField val root: FrameLayout) {
    /** Inserting: true during the first pass, when every slot is new. */
    @JvmField var M = true
    /** The compound key hash of the current group. */
    @JvmField var N = 0
    /** The colour scheme that the theme put in force. */
    @JvmField var scheme: w.u_2? = null
    /** Coroutines of effects and of rememberCoroutineScope; cancelled with the composition. */
    @JvmField val scope: CoroutineScope = MainScope()
    private val slots = ArrayList<Any?>()
    private var slot = 0
    private val scopes = ArrayList<h0_2>()
    private var top: h0_2? = null
    private val parents = ArrayList<ViewGroup>()
    private var parent: ViewGroup = root
    @Volatile private var pending = false
    private var disposed = false

    /** The first pass. */
    fun start(content: (Any?, Any?) -> Any?) {
        synchronized(live) { live.add(this) }
        content(this, 0)
        M = false
    }

    private fun recompose() {
        pending = false
        if (disposed) return
        slot = 0
        N = 0
        parent = root
        root.removeAllViews()
        top?.d?.invoke(this, 1)
    }

    /** With the activity: releases every effect that a slot holds and cancels the coroutines. */
    fun dispose() {
        disposed = true
        synchronized(live) { live.remove(this) }
        for (value in slots) if (value is B_2) value.a()
        scope.cancel()
    }

    /** startRestartGroup */
    fun S(key: Int) {
        // Compose's composer restores the key hash when a group ends; here N keeps growing through
        // the pass and is reset only by recompose.
        N = 31 * N + key
        val s = h0_2()
        if (scopes.isEmpty()) top = s
        scopes.add(s)
    }

    /** endRestartGroup */
    fun s(): h0_2? = scopes.removeAt(scopes.size - 1)

    /** skipping: nothing is skipped here. */
    fun y() = false

    /** skipToGroupEnd: never reached, since y() is false and every group runs. */
    fun L() = Unit

    /** rememberedValue: the next slot; the empty slot while inserting, when there is none yet. */
    fun H(): Any? {
        if (M) return l_2.a
        return if (slot < slots.size) slots[slot++] else l_2.a
    }

    /** updateRememberedValue: appends while inserting, else writes the slot that H read last. */
    fun Z(value: Any?) {
        if (M) slots.add(value) else slots[slot - 1] = value
    }

    /** changed(Object): compares with the next slot and stores the new value. */
    fun h(value: Any?): Boolean {
        if (H() == value) return false
        Z(value)
        return true
    }

    fun f(value: Any?) = h(value)

    /** consume: the value of a composition local. */
    fun k(local: E0_2): Any? = local.a(this)

    /** currentCompositionLocalMap */
    fun m(): d0 = d0.a

    /** startReusableNode: a node's children are put in again on each pass. */
    fun T() = Unit

    /** createNode */
    fun l(factory: g0.n_2) {
        val node = factory.a(root.context)
        Z(node)
        g(node)
    }

    /** useNode: the node made in the first pass. */
    fun c0() {
        g(H() as ViewGroup)
    }

    /** apply: sets a value on the current node. */
    fun b(value: Any?, setter: g0.h_2) {
        setter.a(parent, value)
    }

    /** endNode */
    fun q(node: Boolean) {
        parent = parents.removeAt(parents.size - 1)
    }

    /** Puts a view into the current node. */
    fun e(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        parent.addView(view)
    }

    /** Puts a node into the current node; what follows goes into it until q. */
    fun g(node: ViewGroup) {
        e(node)
        node.removeAllViews()
        parents.add(parent)
        parent = node
    }

    internal fun invalidate() {
        if (pending || disposed) return
        pending = true
        // Compose's Recomposer recomposes on the next frame; here a plain post to the main looper
        // runs it.
        main.post { recompose() }
    }

    companion object {
        private val live = ArrayList<o_2>()
        private val main = Handler(Looper.getMainLooper())

        /** A state was written: every live composition recomposes once. */
        @JvmStatic fun changed() {
            synchronized(live) { live.toList() }.forEach { it.invalidate() }
        }
    }
}

class h0_2 {
    /** The block that runs this group again. */
    @JvmField var d: ((Any?, Any?) -> Any?)? = null
}

interface a0_2 {
    var value: Any?
}

open class V_2(initial: Any?) : a0_2 {
    @Volatile override var value: Any? = initial
        set(v) {
            if (field == v) return
            field = v
            o_2.changed()
        }
}

object l_2 {
    @JvmField val a = Any()
}

class D_2

fun interface B_2 {
    /** dispose */
    fun a()
}

class d0 private constructor() {
    companion object {
        @JvmField val a = d0()
    }
}

class E0_2(@JvmField val a: (Any?) -> Any?)

object d_2 {
    /** updateChangedFlags */
    @JvmStatic fun L(flags: Int): Int = flags

    /** DisposableEffect(key): the effect runs again, after disposing the last result, when the key changes. */
    @JvmStatic fun c(key: Any?, effect: (Any?) -> Any?, composer: o_2) {
        val changed = composer.h(key)
        val last = composer.H()
        if (changed || last === l_2.a) {
            (last as? B_2)?.a()
            // Compose runs a DisposableEffect after the pass is applied, through RememberObserver;
            // here the effect runs at once, inside the pass.
            composer.Z(effect(D_2()))
        }
    }

    /** LaunchedEffect(key): [block] runs as a coroutine on the main thread, again when the key changes. */
    @JvmStatic fun e(key: Any?, block: (Any?, Any?) -> Any?, composer: o_2) {
        val changed = composer.h(key)
        val last = composer.H()
        if (changed || last === l_2.a) {
            (last as? Job)?.cancel()
            composer.Z(composer.scope.launch {
                suspendCoroutineUninterceptedOrReturn<Any?> { c -> block(this, c) }
            })
        }
    }

    /** Updater.set */
    @JvmStatic fun I(value: Any?, setter: g0.h_2, composer: o_2) {
        composer.b(value, setter)
    }
}
