/*
 * Recompose callback that re-invokes one of two composables with the captured modifier, tag and
 * size. Mode 0 calls MetronomeControls.Content, and any other value calls
 * LottieAnimationFromSource. Both pass the captured flags with bit 0 set, after
 * updateChangedFlags.
 */
package app.ui2;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import app.compose.ui.Modifier2;
import app.metronome.MetronomeControls;
import app.support.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DualRecomposeLambda implements Function2 {

    /**
     * Any mode other than 0 takes the default branch, so values such as 1 or -1 both select
     * LottieAnimationFromSource.
     */
    public final int mode; // selects which composable invoke calls (0 or other)
    public final Modifier2 content; // content Modifier
    public final String tag; // tag
    public final Integer size;
    public final int flags; // flags bitmask

    public DualRecomposeLambda(Modifier2 content, String tag, Integer size, int flags, int mode) {

        this.mode = mode;

        this.content = content;
        this.tag = tag;
        this.size = size;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        int capturedflags = this.flags;

        // Cast arguments
        Composer composer1 = (Composer) composer;

        Integer int1 = (Integer) changed;

        int intValue = int1.intValue();

        switch (this.mode) {
            case 0:
                // Sets bit 0 of the captured flags before conversion; for example, flags 6 becomes
                // 7, while flags that are already odd stay unchanged.
                int sum = capturedflags | 1;
                int responseCode = ComposerUtils.updateChangedFlags(sum);

                MetronomeControls.Content(this.content, this.tag, this.size, composer1, responseCode);

                // Return
                Unit unit = Unit.INSTANCE;

                return unit;

            default:
                int sum1 = capturedflags | 1;
                int responseCode1 = ComposerUtils.updateChangedFlags(sum1);

                AppHelpers.LottieAnimationFromSource(this.content, this.tag, this.size, composer1, responseCode1);

                // Return
                Unit unit1 = Unit.INSTANCE;

                return unit1;
        }

    }
}
