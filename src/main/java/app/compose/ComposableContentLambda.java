/*
 * Captures the arguments of a ContentRenderer.render call so the runtime can run it later with a
 * composer. Each invoke passes the stored modifier, group key, count and changed mask through
 * unchanged, and adjusts only the flags.
 */
package app.compose;

import app.content.ContentRenderer;
import app.modifier.Modifier2;
import app.runtime.Composer;
import app.runtime.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final Modifier2 composition;
    public final int groupKey;
    public final Integer count;
    public final int flags;
    public final int changed;

    public ComposableContentLambda(Modifier2 composition, int groupKey, Integer count, int flags, int changed) {
        this.composition = composition;
        this.groupKey = groupKey;
        this.count = count;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Sets bit 0 of the stored flags before ComposerUtils.updateFlags runs, so stored flags of
        // 4 reach updateFlags as 5.
        int updatedFlags = ComposerUtils.updateFlags(flags | 1);
        ContentRenderer.render(composition, groupKey, this.count, (Composer)composerObj, updatedFlags, changed);
        return Unit.INSTANCE;
    }
}
