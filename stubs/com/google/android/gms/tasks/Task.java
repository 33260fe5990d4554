// Stand-in for Play services Tasks' Task: no network work; every stand-in task is already completed successfully.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;

    Task(TResult result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    /** Listeners run at once: the task has already completed. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        listener.onSuccess(result);
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return this;
    }

    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        return this;
    }
}
