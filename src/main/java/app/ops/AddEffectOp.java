/*
 * Instruction that appends an effect function, read from its single object argument, to the sink's
 * effects list; other code uses the shared INSTANCE.
 */
package app.ops;

import app.args.ArgumentReader;
import app.comparisons.IntComparisons;
import app.tasks.ResultSink;
import app.runtime.Applier;
import app.runtime.InsertBuffer;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class AddEffectOp extends Instruction {
    /**
     * No int arguments and one object argument, which matches the single getObject(0) read in
     * execute.
     */
    public static final AddEffectOp INSTANCE = new AddEffectOp(0, 1, 1);

    public AddEffectOp(int intCount, int objectCount, int kind) { super(intCount, objectCount, kind); }

    @Override
    public void execute(ArgumentReader reader, Applier applier, InsertBuffer buffer, ResultSink sink) {
        Function0 value = (Function0) reader.getObject(0);
        ((ArrayList)sink.effects).add(value);
    }

    @Override
    public String argName(int i) {
        // Labels object slot 0 "effect"; any other index falls back to the parent's label.
        return IntComparisons.equal(i, 0) ? "effect" : super.argName(i);
    }
}
