/*
 * Three plain modes, STRICT, LOG and QUIET, carrying no data or behavior.
 */
package app.vendor;

public enum ErrorMode {
  STRICT,
  LOG,
  QUIET;
}
