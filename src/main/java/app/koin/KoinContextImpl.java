package app.koin;

public final class KoinContextImpl implements ae.a_2 {

    /**
     * Returns the Koin instance; throws if Koin has not been started yet.
     */
    @Override
    public final B0.e_2 a() {
        B0.e_2 engine = be.a_2.b;
        // A null engine raises IllegalStateException, so callers never receive null.
        if (engine == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return engine;
    }
}
