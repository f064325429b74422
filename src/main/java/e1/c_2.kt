package e1

import java.io.Serializable

/** A context made of a left part and one element, chained to the left. */
class c_2(element: g_2, left: i_2) : i_2, Serializable {
	@JvmField
	val d: i_2 = left

	@JvmField
	val e: g_2 = element

	override fun e(key: h_2): g_2? {
		var cur = this
		while (true) {
			val found = cur.e.e(key)
			if (found != null) return found
			val next = cur.d
			if (next is c_2) {
				cur = next
			} else {
				return next.e(key)
			}
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is c_2) return false
		// Both chains must hold the same number of elements.
		var otherSize = 2
		var otherCur: c_2 = other
		while (true) {
			otherCur = otherCur.d as? c_2 ?: break
			otherSize++
		}
		var size = 2
		var cur: c_2 = this
		while (true) {
			cur = cur.d as? c_2 ?: break
			size++
		}
		if (otherSize != size) return false
		// Every element of this chain must be found in the other one.
		var node: c_2 = this
		while (true) {
			if (other.e(node.e.key) != node.e) return false
			val next = node.d
			if (next is c_2) {
				node = next
			} else {
				// A left part that is not a c_2 ends the chain and is cast to g_2.
				val last = next as g_2
				return other.e(last.key) == last
			}
		}
	}

	override fun hashCode(): Int = d.hashCode() + e.hashCode()

	override fun o(key: h_2): i_2 {
		// When this node's element matches the key, dropping it leaves just the left part.
		if (e.e(key) != null) return d
		val newLeft = d.o(key)
		return when {
			// Returning this when nothing was removed keeps the same instance.
			newLeft === d -> this
			newLeft === j_2.d -> e
			else -> c_2(e, newLeft)
		}
	}

	override fun q(context: i_2): i_2 =
		if (context !== j_2.d) context.s(this, b_2.g) as i_2 else this

	override fun s(initial: Any?, operation: (Any?, Any?) -> Any?): Any? =
		operation(d.s(initial, operation), e)

	override fun toString(): String =
		"[" + (s("", b_2.f) as String) + "]"
}
