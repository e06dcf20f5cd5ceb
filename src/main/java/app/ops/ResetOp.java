/*
 * Instruction that moves the insert buffer's group, slot and node cursors back to the start. It
 * refuses to run while inserts are open.
 */
package app.ops;

import app.args.ArgumentReader;
import app.tasks.ResultSink;
import app.runtime.Applier;
import app.runtime.BufferOps;
import app.runtime.InsertBuffer;

public final class ResetOp extends Instruction {
    public static final ResetOp INSTANCE = new ResetOp(0, 0, 3);

    public ResetOp(int intCount, int objectCount, int kind) { super(intCount, objectCount, kind); }

    @Override
    public void execute(ArgumentReader reader, Applier applier, InsertBuffer buffer, ResultSink sink) {
        // A nonzero insertDepth means inserts are still open, so the reset is refused instead of
        // moving the cursors.
        int level = buffer.insertDepth;
        if (level != 0) {
            // error() does not return; the throw only ends the branch
            BufferOps.error("Cannot reset when inserting");
            throw null;
        } else {
            // update() runs first, and only then are the cursor fields set.
            buffer.update();
            buffer.groupIndex = 0;
            // The group range ends at the used size, which is the total size minus the gap; size
            // 10 with a gap of 4 gives groupEnd 6.
            buffer.groupEnd = buffer.size() - buffer.gapSize;
            buffer.slotIndex = 0;
            buffer.slotEnd = 0;
            buffer.nodeCount = 0;
        }
    }
}
