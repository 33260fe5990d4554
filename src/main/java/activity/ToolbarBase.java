/*
 * Abstract type joining the toolbar scope component, the toolbar entry points and a component
 * marker.
 */
package activity;

import entry.ToolbarEntryPoints;

import marker.ComponentMarker;

import scope.ToolbarScopeComponent;

public abstract class ToolbarBase implements ToolbarScopeComponent, ToolbarEntryPoints.ForToolbar, ComponentMarker {
}
