/*
 * One-method injection contract for BasePrefActivity; FullBase includes it among its interfaces.
 */
package activity;

public interface PrefActivityInjector {
    void inject(BasePrefActivity basePrefActivity);
}
