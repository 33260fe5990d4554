/*
 * Builds a cache key from a Uri's string form, appending a suffix derived from the current
 * configuration for android.resource URIs.
 */
package cache.key;

import coil.request.Options;

import app.memory.ConfigUtil;

import android.net.Uri;

import runtime.Intrinsics;

public final class UriKeyGenerator implements KeyGenerator {
    @Override // cache.key.KeyGenerator
    public String generateKey(Object data, Options options) {
        return buildKey((Uri) data, options);
    }

    public String buildKey(Uri data, Options scope) {
        if (Intrinsics.areEqual(data.getScheme(), "android.resource")) {
            // Resource URIs also depend on the current configuration
            return data + "-" + ConfigUtil.toKey(scope.getContext().getResources().getConfiguration());
        }
        return data.toString();
    }
}
