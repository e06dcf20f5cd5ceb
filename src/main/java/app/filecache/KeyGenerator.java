/*
 * Contract for turning an input object and a key function into a string key.
 */
package app.filecache;

import app.tags.FileKeyFunction;

public interface KeyGenerator
{
    String generateKey(final Object inputObject, final FileKeyFunction function);
}
