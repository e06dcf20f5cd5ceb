package app.db;

import java.io.Closeable;

/**
 * Closeable statement binding parameters by index; bindBlob and bindDouble take the index last,
 * the others take it first.
 */
public interface DbStatement extends Closeable {
  void bindBlob(byte[] value, int index);

  void bindDouble(double value, int index);

  void bindLong(int index, long value);

  void bindString(int index, String value);

  void bindNull(int index);
}
