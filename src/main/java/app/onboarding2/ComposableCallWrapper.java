/*
 * Function2 that replays one call to w8.f_2.l with the stored title, icon, selected id and click
 * handler, using the composer passed in as the first argument.
 */
package app.onboarding2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableCallWrapper implements Function2 {
    public final int titleRes;
    public final int iconRes;
    public final Integer selectedId;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableCallWrapper(int titleRes, int iconRes, Integer selectedId, Function0 onClick, int changedFlags, int defaultFlags) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.selectedId = selectedId;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        W.r_2 composer = (W.r_2) obj;
        ((Integer) obj2).intValue();
        // changedFlags is ORed with 1 and passed through W.e_2.Z first, so 4 becomes Z(5);
        // defaultFlags goes through unchanged.
        w8.f_2.l(this.titleRes, this.iconRes, this.selectedId, this.onClick, composer, W.e_2.Z(this.changedFlags | 1), this.defaultFlags);
        return Unit.a;
    }
}
