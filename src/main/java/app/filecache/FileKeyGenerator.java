/*
 * Builds a string cache key for a File from its path, and can add its last-modified time so that a
 * changed file gets a new key.
 */
package app.filecache;

import app.tags.FileKeyFunction;

import java.io.File;

public final class FileKeyGenerator implements KeyGenerator
{
    public final boolean includeTimestamp;
    
    public FileKeyGenerator(boolean includeTimestamp) {
        this.includeTimestamp = includeTimestamp;
    }
    
    @Override
    public String generateKey(final Object inputObject, final FileKeyFunction function) {
        // The input must be a File; any other type throws ClassCastException here.
        final File file = (File)inputObject;
        if (this.includeTimestamp) {
            // Path /a/b.txt last modified at 1000 ms gives "/a/b.txt:1000"; File.lastModified
            // returns 0 for a missing file.
            return file.getPath() + ":" + file.lastModified();
        }
        return file.getPath();
    }
}
