// Stand-in of kotlin.io.FileTreeWalk (g_2, top-down, as File.walk()) and its iterator (e_2), handing on to kotlin-stdlib.
package k1

import java.io.File

class g_2(start: File) : Sequence<File> by start.walk()

class e_2(walk: g_2) : Iterator<File> by walk.iterator()
