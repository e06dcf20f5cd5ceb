/*
 * Fixed list of six p0.t_2 color wrappers built from Y5.b_2 values, in the order given.
 */
package app.onboarding2;

import java.util.List;

public abstract class PerformanceColors {
    public static final List colorList = kotlin.collections.E_2.g(new p0.t_2[]{new p0.t_2(Y5.b_2.s), new p0.t_2(Y5.b_2.r), new p0.t_2(Y5.b_2.t), new p0.t_2(Y5.b_2.p), new p0.t_2(Y5.b_2.u), new p0.t_2(Y5.b_2.q)});
}
