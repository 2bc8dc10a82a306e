// Stand-in for com.google.android.gms.tasks.Task (Google Play services, not used here): a task
// that is already complete, as the Firebase messaging stand-in hands out; only the members the
// app calls.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    private final TResult result;

    /**
     * The real Task is abstract; this one is built directly.
     */
    public Task(TResult result) {
        this.result = result;
    }

    /**
     * Always true: the stand-in's work cannot fail.
     */
    public boolean isSuccessful() {
        return true;
    }

    public TResult getResult() {
        return result;
    }

    /**
     * As with the real task, the listener runs later on the main thread.
     */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
