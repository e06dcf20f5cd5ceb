/*
 * Keeps the first element that satisfies the predicate in a shared ref. Once a match is held,
 * shouldVisit returns false and later visits leave the result unchanged.
 */
package app.filters

import kotlin.jvm.internal.Ref
import model.SequenceElement
import traversal.FilterSequence

class FirstMatchVisitor(
    private val found: Ref.ObjectRef<SequenceElement?>,
    private val predicate: (SequenceElement) -> Boolean
) : FilterSequence() {

    override fun visit(current: SequenceElement) {

        if (found.element == null && predicate(current)) {
            found.element = current
        }
    }

    override fun shouldVisit(current: SequenceElement): Boolean {

        return found.element == null
    }

    override fun result(): SequenceElement? {

        return found.element
    }
}
