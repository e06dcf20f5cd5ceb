/*
 * Wraps one of four content functions as a two-argument function. invoke casts the first argument
 * to W.r_2 and, depending on caseIndex, calls IntComparisons.g, w8.f_2.j, ContentRenderer.f or
 * AccountScreensKt.ContentColumn with the stored state, that composer and a recomputed changed
 * value, then returns Unit.a.
 */
package app.widgets;

import L7.IntComparisons;
import o7.ContentRenderer;
import app.account2.AccountScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentWrapper implements Function2 {
    public final int caseIndex;
    public final i0.r_2 state;
    public final int changedBits;

    public ComposableContentWrapper(i0.r_2 state, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int localChanged;
        W.r_2 composer = (W.r_2) composerObj;
        ((Integer) changedObj).getClass();
        // Every branch passes W.e_2.Z(changedBits | 1), which sets the low bit, so 6 becomes 7.
        // The second invoke argument is only cast to Integer, so null or a non-Integer value
        // throws. Any caseIndex outside 0 to 2, negatives included, takes the default branch.
        switch (caseIndex) {
            case 0:
                localChanged = W.e_2.Z(this.changedBits | 1);
                IntComparisons.g(state, composer, localChanged);
                return Unit.a;
            case 1:
                localChanged = W.e_2.Z(this.changedBits | 1);
                w8.f_2.j(state, composer, localChanged);
                return Unit.a;
            case 2:
                localChanged = W.e_2.Z(this.changedBits | 1);
                ContentRenderer.f(state, composer, localChanged);
                return Unit.a;
            default:
                localChanged = W.e_2.Z(this.changedBits | 1);
                AccountScreensKt.ContentColumn(state, composer, localChanged);
                return Unit.a;
        }
    }
}
