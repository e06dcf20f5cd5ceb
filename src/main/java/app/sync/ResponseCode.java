/*
 * Six named response codes, each declared with an integer status value.
 */
package app.sync;

public enum ResponseCode {
  SUCCESS(200),
  BAD_REQUEST(400),
  TIMEOUT(408),
  PAYLOAD_TOO_LARGE(413),
  TOO_MANY_REQUESTS(429),
  FAILED(500);

  ResponseCode(int i) {
  }
}
