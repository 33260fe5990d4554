/*
 * Joins the source and layout contracts into one type without adding members.
 */
package app.content.api;

import app.content.layout.ContentLayout;

public interface ContentView extends ContentSource, ContentLayout {
}
