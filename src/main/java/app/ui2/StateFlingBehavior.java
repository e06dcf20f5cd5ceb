/*
 * Turns a fling into an animated scroll that lands on a whole item index of an IndexScrollState. X
 * finds the centred item, estimates how many items a decayed fling would travel, and animates to
 * that index shifted by the count; when no item is centred it falls back to the interface's
 * default X. It is a resumable state machine whose SeekContinuation carries the label and the
 * saved velocity across suspension. itemSize, reverseDirection and snapEnabled are read on each
 * fling.
 */
package app.ui2;

import kotlin.jvm.internal.FloatCompanionObject;

import x.G0_2;
import x.H0_2;
import x.M0_2;

public final class StateFlingBehavior implements A0.a_2 {
    public int itemSize = 0;
    public boolean reverseDirection = false;
    public final IndexScrollState scrollState;
    public boolean snapEnabled = true;

    public StateFlingBehavior(IndexScrollState indexScrollState) {
        this.scrollState = indexScrollState;
    }

    @Override
    public final long W(int source, long consumed, long available) {
        // Recomputes the centred index and discards it; the return value 0 is passed back
        // unchanged.
        this.scrollState.findCenteredItemIndex();
        return 0L;
    }

    @Override
    public final Object X(long available, Qb.c_2 continuation) {
        SeekContinuation seek;
        reuse: {
            if (continuation instanceof SeekContinuation) {
                seek = (SeekContinuation) continuation;
                int label = seek.label;
                // A set top bit marks a continuation that is being resumed: clearing the bit
                // reuses that frame. Otherwise a new SeekContinuation wraps the caller.
                if ((label & 0x80000000) != 0) {
                    seek.label = label - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            seek = new SeekContinuation(this, continuation);
        }
        Object result = seek.result;
        Rb.a_2 suspended = Rb.a_2.COROUTINE_SUSPENDED;
        int label = seek.label;
        if (label != 0) {
            if (label != 1 && label != 2) {
                if (label != 3) {
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                w8.f_2.N(result);
                return result;
            }
            available = seek.velocity;
            w8.f_2.N(result);
        } else {
            w8.f_2.N(result);
            IndexScrollState scrollState = this.scrollState;
            int iFindCenteredItemIndex = scrollState.findCenteredItemIndex();
            // A negative index hands the fling to the default X under label 3, and resuming at
            // label 3 returns that result unchanged.
            if (iFindCenteredItemIndex < 0) {
                seek.label = 3;
                result = A0.a_2.super.X(available, seek);
                if (result == suspended) {
                    return suspended;
                }
                return result;
            }
            boolean z = this.snapEnabled;
            int i = this.itemSize;
            O8.g_2 decaySpec = new O8.g_2(0);
            // These evaluate to 0.1 and 2 * -4.2 = -8.4.
            decaySpec.d = Math.max(1e-07F, Math.abs(0.1F));
            decaySpec.e = Math.max(0.0001F, 2.0F) * -4.2F;
            boolean reverse = this.reverseDirection;
            int iRound;
            // Example: with itemSize 100 and a decay distance of 350, the cast gives (int)3.5 = 3,
            // or -3 when reversed; a distance under one item truncates to 0. An itemSize of 0 or
            // less gives 0 without running the decay.
            if (i <= 0) {
                iRound = 0;
            } else {
                float velocity = z ? c1.o_2.c(available) : c1.o_2.b(available);
                FloatCompanionObject floatCompanion = FloatCompanionObject.INSTANCE;
                G0_2 floatConverter = H0_2.a;
                // Number of items the decayed fling would travel
                iRound = (int) (((x.o_2) new M0_2(decaySpec).a(new x.o_2(0.0F), new x.o_2(velocity))).a / i);
                if (reverse) {
                    iRound = -iRound;
                }
            }
            // The velocity is stored before suspending so that resuming at label 1 or 2 can
            // restore it and return it. For example, a centred index of 10 with a count of 3
            // targets index 7.
            if (iRound == 0) {
                seek.velocity = available;
                seek.label = 1;
                if (scrollState.animateScrollToIndex(iFindCenteredItemIndex, seek) == suspended) {
                    return suspended;
                }
            } else {
                seek.velocity = available;
                seek.label = 2;
                if (scrollState.animateScrollToIndex(iFindCenteredItemIndex - iRound, seek) == suspended) {
                    return suspended;
                }
            }
        }
        return new c1.o_2(available);
    }
}
