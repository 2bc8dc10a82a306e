// Stand-in for com.google.android.gms.tasks.OnCompleteListener (Google Play services, not used
// here); see Task.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
