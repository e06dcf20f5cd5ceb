/*
 * Instruction that asks the applier to remove a range given by two int arguments, a start index
 * and a count.
 */
package app.ops;

import app.args.ArgumentReader;
import app.compare.IntCompare;
import app.tasks.ResultSink;
import app.runtime.Applier;
import app.runtime.InsertBuffer;

public final class RemoveAtOp extends Instruction {
    /**
     * Two int arguments and no object arguments, which match the getInt(0) and getInt(1) reads in
     * execute.
     */
    public static final RemoveAtOp INSTANCE = new RemoveAtOp(2, 0, 2);

    public RemoveAtOp(int intCount, int objectCount, int kind) { super(intCount, objectCount, kind); }

    @Override
    public void execute(ArgumentReader reader, Applier applier, InsertBuffer buffer, ResultSink sink) {
        // Slot 0 is the index and slot 1 the count, as operationName labels them, so ints 3 and 2
        // become applier.remove(3, 2).
        applier.remove(reader.getInt(0), reader.getInt(1));
    }

    @Override
    public String operationName(int i) {
        return IntCompare.equal(i, 0) ? "removeIndex" : IntCompare.equal(i, 1) ? "count" : super.operationName(i);
    }
}
