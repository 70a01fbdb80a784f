package app.network;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Runs a Retrofit call in the background: a successful response's body goes to onSuccess, an
 * error response or a failure to onFailure.
 */
public final class Calls {

    private Calls() {
    }

    public static <T> void enqueue(Call<T> call, Function1<? super T, ?> onSuccess,
                                   Function1<? super Throwable, ?> onFailure) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    onSuccess.invoke(response.body());
                } else {
                    onFailure.invoke(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                onFailure.invoke(t);
            }
        });
    }
}
