package app.widgets;

import a2.Action;

public final class IndexedCallback implements Action {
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
    public final void run() {
        int i = this.index;
    }
}
