/*
 * Collects the source by handing it a fresh CollectorScope around the downstream collector on
 * every call to b, reusing the caller's continuation unchanged. The scope's int argument is
 * derived from caseIndex, which is fixed per instance. When source.b returns the
 * COROUTINE_SUSPENDED object, b returns that same object so the caller can tell collection has
 * paused. Any other result is dropped and Unit.INSTANCE is returned instead, so no value from the
 * source ever reaches the caller.
 */
package app.flow;

import kotlin.Unit;

/**
 * Flow that wraps every collector of the source in a {@link CollectorScope} whose kind is chosen
 * by the case index.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class IndexedFlow implements vd.i_2 {
  // Selector chosen at construction. It is not passed straight to CollectorScope, because the
  // mapping in b skips the values 2 and 8.
  public final int caseIndex;
  public final vd.i_2 source;

  public IndexedFlow(vd.i_2 source, int caseIndex) {
    this.caseIndex = caseIndex;
    this.source = source;
  }

  @Override
  public final Object b(vd.j_2 collector, Qb.c_2 continuation) {
    // caseIndex maps to the scope argument as 0 gives 0, 1 gives 1, 2 gives 3, 3 gives 4, 4 gives
    // 5, 5 gives 6, 6 gives 7, 7 gives 9, 8 gives 10 and 9 gives 11. For example, caseIndex 7
    // builds CollectorScope(collector, 9).
    switch (caseIndex) {
      case 0: {
        Object result;
        CollectorScope scope = new CollectorScope(collector, 0);
        result = source.b(scope, continuation);
        // Returns the marker object itself rather than Unit. Every branch repeats this identity
        // check, so a paused source is never reported as finished.
        if (result == Rb.a_2.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
      }
      case 1: {
        Object result;
        CollectorScope scope = new CollectorScope(collector, 1);
        result = source.b(scope, continuation);
        if (result == Rb.a_2.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
      }
      case 2: {
        Object result;
        CollectorScope scope = new CollectorScope(collector, 3);
        result = source.b(scope, continuation);
        if (result == Rb.a_2.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
      }
      case 3: {
        Object result;
        CollectorScope scope = new CollectorScope(collector, 4);
        result = source.b(scope, continuation);
        if (result == Rb.a_2.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
      }
      case 4: {
        Object result;
        CollectorScope scope = new CollectorScope(collector, 5);
        result = source.b(scope, continuation);
        if (result == Rb.a_2.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
      }
      case 5: {
        Object result;
        CollectorScope scope = new CollectorScope(collector, 6);
        result = source.b(scope, continuation);
        if (result == Rb.a_2.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
      }
      case 6: {
        Object result;
        CollectorScope scope = new CollectorScope(collector, 7);
        result = source.b(scope, continuation);
        if (result == Rb.a_2.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
      }
      case 7: {
        Object result;
        CollectorScope scope = new CollectorScope(collector, 9);
        result = source.b(scope, continuation);
        if (result == Rb.a_2.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
      }
      case 8: {
        Object result;
        CollectorScope scope = new CollectorScope(collector, 10);
        result = source.b(scope, continuation);
        if (result == Rb.a_2.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
      }
      case 9: {
        Object result;
        CollectorScope scope = new CollectorScope(collector, 11);
        result = source.b(scope, continuation);
        if (result == Rb.a_2.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
      }
      // Catch-all branch. caseIndex 10, -1 or any other value outside 0 to 9 maps to scope
      // argument 12.
      default: {
        Object result;
        CollectorScope scope = new CollectorScope(collector, 12);
        result = source.b(scope, continuation);
        if (result == Rb.a_2.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
      }
    }
  }
}
