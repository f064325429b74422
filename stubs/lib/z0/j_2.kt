// Stand-in of Compose's Velocity value (z0.j_2): one packed long, read as a.
package z0

/**
 * Only stores a; Compose's Velocity also gives x and y.
 */
class j_2(@JvmField val a: Long)
