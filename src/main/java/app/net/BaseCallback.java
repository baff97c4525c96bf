package app.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Callback of HttpClient. The body is parsed into the subclass's type argument; a subclass that
 * names none gets it as a String.
 */
public abstract class BaseCallback<T> {
    public Type responseType;

    public BaseCallback() {
        Type superclass = getClass().getGenericSuperclass();
        responseType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
    }

    public abstract void onSuccess(Object response);

    public abstract void onFailure(Call call, Exception e);
}
