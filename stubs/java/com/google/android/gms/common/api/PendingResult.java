// Stand-in for the unserved Play services base library: the result of a call. The stand-in calls
// finish at once, so the callback runs at once on the calling thread.
package com.google.android.gms.common.api;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
