/*
 * Contract for injecting dependencies into a SettingsFragment passed in.
 */
package app.features;

public interface ServiceInjector {
    void inject(SettingsFragment service);
}
