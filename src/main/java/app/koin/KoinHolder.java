package app.koin;

import app.onboarding2.DiLambda;

/**
 * Holds a shared definition that is built once when the class is loaded.
 */
public abstract class KoinHolder {

    /**
     * Assigned once during class initialization and shared by every reader.
     */
    public static final ge.a_2 koinLazy = u7.l.Q(new DiLambda(7));
}
