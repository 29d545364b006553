/*
 * Reusable (Int, String) callback that ignores both arguments and does nothing.
 */
package app.support

object NoOpPairAction : (Int, String) -> Unit { override fun invoke(p1: Int, p2: String) {} }
