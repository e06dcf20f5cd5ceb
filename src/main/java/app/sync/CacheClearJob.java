/*
 * Coroutine body that removes one key from the service's cache and then completes with Unit.
 * invoke hands the caller's continuation to e, which builds a new job with the same service and
 * key, and then runs h on that new job.
 */
package app.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CacheClearJob extends Sb.i_2 implements Function2 {
  public final SyncService service;
  public final String key;

  public CacheClearJob(SyncService service, String key, Qb.c_2 continuation) {
    super(2, continuation);
    this.service = service;
    this.key = key;
  }

  @Override
  public final Qb.c_2 e(Qb.c_2 continuation, Object value) {
    return new CacheClearJob(service, key, continuation);
  }

  @Override
  public final Object h(Object obj) {
    Rb.a_2 suspended = Rb.a_2.COROUTINE_SUSPENDED;
    w8.f_2.N(obj);
    service.cache.invalidate(key);
    return Unit.INSTANCE;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object scope, Object continuation) {
    // Each call gets its own instance from e, and the scope passed to e is not read there, so only
    // the continuation carries over.
    return ((CacheClearJob) e((Qb.c_2) continuation, scope)).h(Unit.INSTANCE);
  }
}
