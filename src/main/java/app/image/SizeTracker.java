/*
 * Layout modifier that records the constraints it is measured with and answers size requests from
 * them. w stores the constraints before measuring the child, then lays out at the child's measured
 * width and height. a suspends on an H6.e_2 flow over that stored value.
 */
package app.image;

import F0.K_2;
import F0.M_2;
import F0.N;
import F0.Y_2;
import F0.x_2;

import vd.k0_2;
import vd.y0_2;

public final class SizeTracker implements c4.f_2, x_2 {
    public final y0_2 size;

    public SizeTracker() {
        long zeroSize = ImageSizes.zeroSize;
        // Starts at the zero size from ImageSizes until the first measure.
        this.size = k0_2.b(new c1.a_2(zeroSize));
    }

    @Override
    public final Object a(R3.j_2 continuation) {
        return k0_2.h(new H6.e_2(this.size, 4), continuation);
    }

    @Override
    public final M_2 w(N scope, K_2 measurable, long constraints) {
        this.size.m(null, new c1.a_2(constraints));
        Y_2 placeable = measurable.a(constraints);
        return N.O(scope, placeable.d, placeable.e, new C.k(placeable, 9));
    }
}
