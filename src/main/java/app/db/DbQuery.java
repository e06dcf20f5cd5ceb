package app.db;

/**
 * Query pairing SQL text with a step that binds its parameters onto a DbStatement.
 */
public interface DbQuery {
  void bind(DbStatement stmt);

  String sql();
}
