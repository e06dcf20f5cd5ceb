/*
 * Instruction that appends one StackItem, read from its only object argument, to the sink's items
 * list; other code uses the shared INSTANCE.
 */
package app.ops;

import app.args.ArgumentReader;
import app.comparisons.IntComparisons;
import app.tasks.ResultSink;
import app.runtime.Applier;
import app.runtime.InsertBuffer;
import app.runtime.StackItem;

import java.util.ArrayList;

public final class AddItemOp extends Instruction {
    /**
     * No int arguments and one object argument, which matches the getObject(0) read in execute.
     */
    public static final AddItemOp INSTANCE = new AddItemOp(0, 1, 1);

    public AddItemOp(int intCount, int objectCount, int kind) { super(intCount, objectCount, kind); }

    @Override
    public void execute(ArgumentReader reader, Applier applier, InsertBuffer buffer, ResultSink sink) {
        StackItem value = (StackItem) reader.getObject(0);
        ((ArrayList)sink.items).add(value);
    }

    @Override
    public String argName(int i) {
        // Labels object slot 0 "value"; any other index falls back to the parent's label.
        return IntComparisons.equal(i, 0) ? "value" : super.argName(i);
    }
}
