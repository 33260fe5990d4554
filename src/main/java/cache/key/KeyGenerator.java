package cache.key;

import request.ContextHolder;

/**
 * Builds a string cache key for one data item; options carry the request context.
 */
public interface KeyGenerator {
    String generateKey(Object data, ContextHolder options);
}
