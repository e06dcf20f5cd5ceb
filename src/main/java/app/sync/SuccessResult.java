/*
 * Empty SyncResult implementation; only its type distinguishes it from FailureResult.
 */
package app.sync;

public final class SuccessResult implements SyncResult {
}
