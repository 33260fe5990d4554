// Stand-in for Play services Tasks' OnFailureListener: no network work; stand-in tasks never fail.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
