// Stand-in of Compose's MeasurePolicy: the box policy, which a FrameLayout node already follows.
package e0

class l_2(@JvmField val propagateMinConstraints: Boolean)
