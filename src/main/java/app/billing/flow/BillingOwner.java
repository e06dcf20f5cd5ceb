package app.billing.flow;

import app.coroutines.Continuation;

/**
 * Supplies billing state; ConnectionStartFlow reads its product list through getState().
 */
public interface BillingOwner {

    boolean isReady();

    Object fetchData(Continuation continuation);

    ProductRepository getState();

    String getName2();
}
