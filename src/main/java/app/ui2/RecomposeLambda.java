/*
 * Recompose callback that re-invokes DerivedValueFactory.Content with the captured modifier, key
 * and flags.
 */
package app.ui2;

import app.compose.DerivedValueFactory;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import app.compose.ui.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda implements Function2 {

    public final Modifier2 owner;

    public final int key;

    public final int changed;
    /**
     * Passed through unaltered as the last argument, while changed is adjusted first.
     */
    public final int flags;

    public RecomposeLambda(Modifier2 owner, int key, int changed, int flags) {
        this.owner = owner;
        this.key = key;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        // Cast arguments
        Composer composer1 = (Composer) composer;

        int i = ((Integer) changed).intValue();

        // Reads the captured changed field, not the invocation argument of the same name; with bit
        // 0 set, 4 becomes 5 before updateChangedFlags.
        int sum = this.changed | 1;
        int responseCode = ComposerUtils.updateChangedFlags(sum);

        DerivedValueFactory.Content(this.owner, this.key, composer1, responseCode, this.flags);

        // Return
        Unit unit = Unit.INSTANCE;

        return unit;
    }
}
