/*
 * Class initialization creates the singleton, resolves RegisteredType's Kotlin class name, then
 * stores Nb.n_2.b(LazyTypeSource.d) as lazyValue and DefaultFactory.a as defaultFactory, in that
 * order.
 */
package app.config;

import kotlin.jvm.internal.Reflection;

public final class TypeRegistry {
    public static final TypeRegistry instance;
    public static final Nb.x_2 lazyValue;
    public static final DefaultFactory defaultFactory;

    static {
        TypeRegistry registry = new TypeRegistry();
        instance = registry;
        Reflection.getOrCreateKotlinClass(RegisteredType.class).getSimpleName();
        Nb.x_2 lazy = Nb.n_2.b(LazyTypeSource.d);
        lazyValue = lazy;
        DefaultFactory factory = DefaultFactory.a;
        defaultFactory = factory;
    }
}
