/*
 * Abstract Retrofit callback that routes each outcome to one of three hooks. A successful response
 * body goes to onSuccessBody. For status 400 or above, the error body is parsed with Gson into the
 * subclass's error type and passed to onErrorBody. A transport failure, or anything thrown while
 * handling a response, goes to onException.
 */
package ir.tapsell.sdk.network;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseWithErrorHandling<R, E> implements Callback<R> {
    // Type of the error body, taken from the second type argument of the subclass.
    public final Type responseType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];

    public abstract void onErrorBody(E error);

    public abstract void onException(Throwable throwable);

    public abstract void onSuccessBody(R body);

    @Override
    public final void onResponse(Call<R> call, Response<R> response) {
        try {
            if (response.isSuccessful()) {
                onSuccessBody(response.body());
            } else if (response.code() >= 400) {
                // The raw error body text is parsed with the captured type, so onErrorBody
                // receives an E instance.
                onErrorBody(new Gson().fromJson(response.errorBody().string(), this.responseType));
            }
        } catch (Throwable t) {
            // The stack trace is printed before the hook runs, so failures handled here still show
            // up in the log.
            t.printStackTrace();
            onException(t);
        }
    }

    @Override
    public final void onFailure(Call<R> call, Throwable t) {
        onException(t);
    }
}
