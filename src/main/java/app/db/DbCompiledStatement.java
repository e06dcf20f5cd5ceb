/*
 * Compiled DbStatement that can also return a single long query result or run an update or delete.
 */
package app.db;

public interface DbCompiledStatement extends DbStatement {
  long simpleQueryForLong();

  int executeUpdateDelete();
}
