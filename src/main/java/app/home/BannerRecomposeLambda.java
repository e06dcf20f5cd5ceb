/*
 * Composable body that chooses between an empty-state view and a student list. When invoked with a
 * composer and change flags, it returns early if nothing changed. Otherwise it derives a content
 * width from the window info, collects the list source's UI state, and reads a remembered derived
 * boolean built from that state. True shows EmptyState, wired to an action built from the scope,
 * helper and context. False shows StudentList sized by that width. Each branch runs inside its own
 * replace group with a distinct key, so switching branches replaces that group's content.
 */
package app.home;

import android.content.Context;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerConstants;
import app.compose.runtime.ComposerUtils;
import app.compose.runtime.MutableState;
import app.compose.runtime.StateReader;
import app.compose.ui.DecodingTreeBase;
import app.compose.ui.ModifierCompanion;
import app.coroutines.CoroutineFlowState;
import app.coroutines.internal.CoroutineScopeImpl;
import app.deeplink.DeeplinkDefault;
import app.layout.ExpandedWidthInfo;
import app.layout.WindowInfo;
import app.screen.ScreenCallback;
import app.state.WidgetsScreenState;
import app.ui.IntCompare;
import app.widgets.WidgetsNavigation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BannerRecomposeLambda implements Function2 {

    public final WindowInfo dimens;
    public final StudentListSource shape;
    public final WidgetsNavigation colors;
    /**
     * The field is typed CoroutineFlowState, but the constructor only ever stores a
     * CoroutineScopeImpl here, which is what lets invoke cast it back.
     */
    public final CoroutineFlowState scope;
    public final TeacherShareLinkHelper loader;
    public final Context context;

    // Constructor
    public BannerRecomposeLambda(WindowInfo dimens, StudentListSource gridState, WidgetsNavigation snackbarHostState, CoroutineScopeImpl coroutineScope, TeacherShareLinkHelper teacherShareLinkHelper, Context context) {

        this.dimens = dimens;
        this.shape = gridState;
        this.colors = snackbarHostState;
        this.scope = coroutineScope;
        this.loader = teacherShareLinkHelper;
        this.context = context;
    }

    @Override
    public final Object invoke(final Object o, final Object changed) {
        final Composer composer1 = (Composer) o;
        // Skips only when the masked bits 0, 1 and 3 equal exactly 2 and the composer allows
        // skipping; for example changed 2 gives 2 and skips, while changed 3 gives 3 and
        // recomposes.
        if ((((Number) changed).intValue() & 0xb) == 2 && composer1.getSkipping()) {
            composer1.skipToGroupEnd();
            Unit unit1 = Unit.INSTANCE;
            return unit1;
        }
        final WindowInfo windowInfo = this.dimens;
        final boolean fullWidth = windowInfo.screenWidthInfo instanceof ExpandedWidthInfo;
        final float screenWidth = windowInfo.screenWidth;
        float current;
        // For a non-expanded screen 1000 wide this yields min(600, 700) = 600, and at 1500 it
        // yields min(900, 700) = 700, so the cap only bites above about 1167.
        if (fullWidth) {
            current = screenWidth;
        } else {
            // cap the width at 60% of the screen, at most 700
            current = Math.min(screenWidth * 0.6f, 700.0f);
        }

        final StudentListSource state1 = this.shape;
        final MutableState state = DecodingTreeBase.collectAsState(state1.uiState, composer1);
        composer1.startReplaceGroup(1687461549);
        Object remembered;
        // The derived state is created only when the composer holds no stored value at this
        // position, so later recompositions reuse the same instance instead of rebuilding it.
        if ((remembered = composer1.rememberedValue()) == ComposerConstants.EMPTY) {
            remembered = ComposerUtils.derivedStateOf(new ScreenCallback(0x1, state));
            composer1.updateRememberedValue(remembered);
        }
        final StateReader stateReader = (StateReader) remembered;
        composer1.end(false);
        if ((boolean) stateReader.getValue()) {
            composer1.startReplaceGroup(771817711);
            final DeeplinkDefault emptyKind = DeeplinkDefault.DEFAULT;
            final CoroutineScopeImpl scope = (CoroutineScopeImpl) this.scope;
            final TeacherShareLinkHelper loader = this.loader;
            final Context context = this.context;
            IntCompare.EmptyState(emptyKind, new OnEmptyListPrimaryAction(scope, loader, context), null, composer1, 0, 4);
            composer1.end(false);
        } else {
            composer1.startReplaceGroup(772037222);
            final WidgetsScreenState widgetsScreenState = new WidgetsScreenState(current);
            IntCompare.StudentList(androidx.compose.foundation.layout.c_2.c(ModifierCompanion.INSTANCE, 1.0F), false,
                    widgetsScreenState, this.shape, this.colors, false, null, composer1, 32774, 98);
            composer1.end(false);
        }
        final Unit unit2 = Unit.INSTANCE;
        return unit2;
    }
}
