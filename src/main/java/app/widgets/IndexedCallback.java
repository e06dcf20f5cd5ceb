package app.widgets;

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult;

/**
 * What a LifecycleResumeEffect does on pause or disposal when it has nothing to undo (ScreenEffectFunction1's
 * else branch returns it).
 */
public final class IndexedCallback implements LifecyclePauseOrDisposeEffectResult {
    public final int index;

    /**
     * index is fixed at construction; nothing can change it later.
     */
    public IndexedCallback(int i) {
        this.index = i;
    }

    private void releaseResources() {
    }

    private void resetResources() {
    }

    @Override
    public final void runPauseOrOnDisposeEffect() {
        int i = this.index;
    }
}
