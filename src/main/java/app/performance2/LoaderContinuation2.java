/*
 * Same resume record for CollectorScope.emit: h saves the value, flags the label's sign bit, and
 * calls emit again with null and this so it resumes from label.
 */
package app.performance2;

import app.flow.CollectorScope;

// Suspension state of CollectorScope.emit.
public final class LoaderContinuation2 extends Sb.c_2 {

    public Object result;
    public int label;
    public final CollectorScope loader;

    public LoaderContinuation2(CollectorScope collectorScope, Qb.c_2 continuation2) {
        super(continuation2);
        this.loader = collectorScope;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.emit(null, this);
    }
}
