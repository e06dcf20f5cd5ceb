/*
 * Marker interface with no methods, implemented by SuccessResult and FailureResult.
 */
package app.sync;

public interface SyncResult {
}
