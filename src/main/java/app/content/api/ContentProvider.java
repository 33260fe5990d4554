/*
 * Combines the sink and callback contracts and adds a keyed lookup returning an untyped Object.
 */
package app.content.api;

import app.content.callback.ContentCallback;

public interface ContentProvider extends ContentSink, ContentCallback {

    Object get(Object key);
}
