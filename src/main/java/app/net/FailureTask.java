/*
 * Runnable posted to the main-thread handler that delivers the stored call and exception to the
 * callback's onFailure.
 */
package app.net;

import okhttp3.Call;

class FailureTask implements Runnable {
    final Call call;
    final Exception exception;
    final BaseCallback callback;

    FailureTask(HttpClient http, BaseCallback callback, Call call, Exception e) {
        this.callback = callback;
        this.call = call;
        this.exception = e;
    }

    public void run() {
        this.callback.onFailure(this.call, this.exception);
    }
}
