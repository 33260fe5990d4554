/*
 * Contract for turning request data plus Coil Options into a cache key string.
 */
package cache.key;

import coil.request.Options;

public interface KeyGenerator {
    String generateKey(Object data, Options options);
}
