package activity;

import hooks.AppHooks;

import marker.ComponentMarker;

import retained.RetainedBindings;

/**
 * Singleton-level type: app initializer, hooks and retained singleton bindings.
 */
public abstract class SettingsBase implements AppMainInitializer, AppHooks.Entry, RetainedBindings.SingletonEntry, ComponentMarker {
}
