package app.db;

import java.io.Closeable;

/**
 * Names a database and supplies writable or readable DbConnections, with a write-ahead logging
 * switch.
 */
public interface DbOpenHelper extends Closeable {
  String getDatabaseName();

  DbConnection getWritableDatabase();

  DbConnection getReadableDatabase();

  void setWriteAheadLoggingEnabled(boolean enabled);
}
