/*
 * Builds a cache key from a File's path, optionally followed by its last-modified time so that a
 * changed file gets a new key.
 */
package cache.key;

import coil.request.Options;

import java.io.File;

public final class FileKeyGenerator implements KeyGenerator {
    public final boolean includeLastModified;

    public FileKeyGenerator(boolean includeLastModified) {
        this.includeLastModified = includeLastModified;
    }

    @Override // cache.key.KeyGenerator
    public String generateKey(Object data, Options options) {
        return buildKey((File) data, options);
    }

    public String buildKey(File data, Options scope) {
        if (this.includeLastModified) {
            // For example, /a/b.png modified at 1700 gives "/a/b.png:1700"; File.lastModified
            // returns 0 for a missing file.
            return data.getPath() + ":" + data.lastModified();
        }
        return data.getPath();
    }
}
