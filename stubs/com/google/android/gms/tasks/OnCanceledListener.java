// Stand-in for Play services Tasks' OnCanceledListener: no network work; stand-in tasks are never cancelled.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
