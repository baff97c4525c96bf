/*
 * Runnable posted to the main-thread handler that passes the stored response data to the
 * callback's onSuccess.
 */
package app.net;

class SuccessTask implements Runnable {
    final Object data;
    final BaseCallback callback;

    SuccessTask(HttpClient http, BaseCallback callback, Object data) {
        this.callback = callback;
        this.data = data;
    }

    public void run() {
        this.callback.onSuccess(this.data);
    }
}
