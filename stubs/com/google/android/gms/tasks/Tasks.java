// Stand-in for Play services Tasks' Tasks: no network work; makes completed tasks for the other stand-ins.
package com.google.android.gms.tasks;

public final class Tasks {
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result);
    }
}
