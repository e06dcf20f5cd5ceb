/*
 * A shared function object that turns a d_2 into its display name for joinToString.
 */
package definition

import fc.d_2

object TypeNameLambda : (d_2) -> String {

    override fun invoke(p1: d_2): String {
        return ne.a_2.a(p1)
    }
}
