/*
 * Measure policy that ignores its children, places nothing through EmptyPlacement, and sizes the
 * layout from two values read out of the constraints by c1.a_2.j and c1.a_2.i.
 */
package app.image;

import F0.L_2;
import F0.M_2;
import F0.N;

import java.util.List;

public final class FixedSizeMeasurePolicy implements L_2 {
    public static final FixedSizeMeasurePolicy instance = new FixedSizeMeasurePolicy();

    @Override
    public final M_2 e(N scope, List list, long constraints) {
        return N.O(scope, c1.a_2.j(constraints), c1.a_2.i(constraints), EmptyPlacement.instance);
    }
}
