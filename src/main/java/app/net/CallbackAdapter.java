/*
 * Bridges OkHttp's callback to the app's BaseCallback: the response is read on OkHttp's thread,
 * turned into a success or failure, and handed to HttpClient, which posts it to the main thread.
 */
package app.net;

import com.google.gson.JsonParseException;

import java.io.IOException;

import app.util.JsonUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class CallbackAdapter implements Callback {
    final HttpClient owner;
    final BaseCallback callback;

    CallbackAdapter(HttpClient owner, BaseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void onFailure(Call call, IOException e) {
        HttpClient.postFailure(this.owner, call, e, this.callback);
    }

    public void onResponse(Call call, Response response) throws IOException {
        try {
            String message = response.message();
            String result = response.body().string();
            // Only status 200 counts as success; any other code becomes an exception whose text is
            // the code, a colon and the reason phrase, such as "404:" followed by the server's
            // message.
            if (response.code() == 200) {
                // String callbacks get the raw body; any other responseType is parsed with Gson,
                // and an empty body reaches onSuccess as null.
                if (this.callback.responseType == String.class) {
                    HttpClient.postSuccess(this.owner, result, this.callback);
                } else {
                    Object e = JsonUtils.fromJson(result, this.callback.responseType);
                    HttpClient.postSuccess(this.owner, e, this.callback);
                }
            } else {
                Exception e1 = new Exception(response.code() + ":" + message);
                HttpClient.postFailure(this.owner, call, e1, this.callback);
            }
        } catch (IOException ex) {
            HttpClient.postFailure(this.owner, call, ex, this.callback);
        } catch (JsonParseException e) {
            HttpClient.postFailure(this.owner, call, e, this.callback);
        }

    }
}
