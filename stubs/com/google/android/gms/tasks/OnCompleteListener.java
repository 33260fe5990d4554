// Stand-in for Play services Tasks' OnCompleteListener: no network work.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
