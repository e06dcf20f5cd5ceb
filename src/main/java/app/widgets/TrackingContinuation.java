/*
 * Resume state for CollectorScope.a: h saves the resumed value, sets the sign bit of label, and
 * calls source.a(null, this) again.
 */
package app.widgets;

import app.flow.CollectorScope;

public final class TrackingContinuation extends Sb.c_2 {
    public final CollectorScope source;
    public int label;
    public Object result;

    public TrackingContinuation(CollectorScope trackingFlow, Qb.c_2 continuation) {
        super(continuation);
        this.source = trackingFlow;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.a(null, this);
    }
}
