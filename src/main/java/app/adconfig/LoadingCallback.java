/*
 * Receives a loading step's result object and its show, dismiss and cancel events.
 */
package app.adconfig;

public interface LoadingCallback {
    void onResult(Object result);

    void onShow();

    void onDismiss();

    void onCancel();
}
