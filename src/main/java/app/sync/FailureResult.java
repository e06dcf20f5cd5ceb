/*
 * Empty SyncResult implementation with no fields, told apart only by type.
 */
package app.sync;

public final class FailureResult implements SyncResult {
}
