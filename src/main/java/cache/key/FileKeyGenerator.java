package cache.key;

import request.ContextHolder;

import java.io.File;

public final class FileKeyGenerator implements KeyGenerator {
    public final boolean includeLastModified;

    public FileKeyGenerator(boolean includeLastModified) {
        this.includeLastModified = includeLastModified;
    }

    @Override // cache.key.KeyGenerator
    public String generateKey(Object data, ContextHolder options) {
        // The cast throws ClassCastException if data is not a File.
        return buildKey((File) data, options);
    }

    public String buildKey(File data, ContextHolder scope) {
        // Adding the modification time gives an edited file a new key, e.g. "/a/b.png:12345".
        if (this.includeLastModified) {
            return data.getPath() + ":" + data.lastModified();
        }
        return data.getPath();
    }
}
