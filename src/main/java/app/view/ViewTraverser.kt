/*
 * Lazily walks a view tree depth-first, yielding each view before its children in child order, and
 * visits views only as the sequence is consumed.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

class ViewTraverser(private val root: View) {
    fun traverse(): Sequence<View> = sequence {
        suspend fun SequenceScope<View>.findChildren(listener: View) {
            this.yield(listener)
            if (listener is ViewGroup) {
                for (view in listener.children) {
                    findChildren(view)
                }
            }
        }

        findChildren(root)
    }
}
