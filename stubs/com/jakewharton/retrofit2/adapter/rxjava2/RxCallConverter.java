// Stand-in for com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter, which is not in the
// published retrofit2-rxjava2-adapter artifact: only the members the app calls. It sits in the
// adapter's package to reuse its CallObservable / BodyObservable.
package com.jakewharton.retrofit2.adapter.rxjava2;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Turns a Retrofit Call into a cold Observable; the call is executed (blocking) on subscription,
 * on the subscribing thread, and each subscription runs a clone of it.
 */
public class RxCallConverter {

    /**
     * Emits the body of a successful response; a non-2xx response becomes an HttpException.
     */
    public <T> Observable<T> bodyObservable(Call<T> call) {
        return toBodyObservable(call);
    }

    public static <T> Observable<T> toBodyObservable(Call<T> call) {
        return new BodyObservable<>(toResponseObservable(call));
    }

    /**
     * Emits the response whatever its status; only network failures are errors.
     */
    public static <T> Observable<Response<T>> toResponseObservable(Call<T> call) {
        return new CallObservable<>(call);
    }
}
