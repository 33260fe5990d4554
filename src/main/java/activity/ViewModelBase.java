package activity;

import marker.ComponentMarker;

import retained.RetainedBindings;
import retained.ViewModelBindings;

import scope.ViewModelScopeComponent;

/**
 * Combines view-model scope and retained bindings into one component type.
 */
public abstract class ViewModelBase implements ViewModelScopeComponent, ViewModelBindings.Entry, RetainedBindings.ViewModelEntry, ComponentMarker {
}
