/*
 * Instruction with no arguments that hands the insert buffer and result sink to BufferOps.flush;
 * it reads nothing and leaves the applier alone.
 */
package app.ops;

import app.args.ArgumentReader;
import app.tasks.ResultSink;
import app.runtime.Applier;
import app.runtime.BufferOps;
import app.runtime.InsertBuffer;

public final class FlushOp extends Instruction {
    /**
     * Zero int and zero object arguments, because execute reads nothing from the reader.
     */
    public static final FlushOp INSTANCE = new FlushOp(0, 0, 3);

    public FlushOp(int intCount, int objectCount, int kind) { super(intCount, objectCount, kind); }

    @Override
    public void execute(ArgumentReader reader, Applier applier, InsertBuffer buffer, ResultSink sink) {
        BufferOps.flush(buffer, sink);
    }
}
