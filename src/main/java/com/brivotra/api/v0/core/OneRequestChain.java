/*
 * Runs two requests in sequence: the body of the first successful response goes to a
 * subclass-built second call, whose result is relayed to the caller's ApiCallback unchanged.
 */
package com.brivotra.api.v0.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Ease the process of calling two API services
 */
public abstract class OneRequestChain<T, E>
{
    public void execute(Call<T> call, final ApiCallback<E> callback) {
        call.enqueue(new ApiCallback<T>() {
            @Override
            public void onSuccess(T response) {
                // The second call's raw response and failure go straight to the caller's
                // onResponse and onFailure, so the caller's own onComplete, error mapping and
                // cancel handling apply to it.
                createSecondRequest(response).enqueue(new Callback<E>() {
                    @Override
                    public void onResponse(Call<E> call, Response<E> response) {
                        callback.onResponse(call, response);
                    }

                    @Override
                    public void onFailure(Call<E> call, Throwable t) {
                        callback.onFailure(call, t);
                    }
                });
            }

            @Override
            public void onError(ResponseCode responseCode) {
                // A failed first call, HTTP or network, reaches the caller as onComplete followed
                // by onError; the caller's handleNetworkError is not called for it, and a
                // cancelled first call reaches the caller not at all.
                super.onError(responseCode);
                callback.onComplete();
                callback.onError(responseCode);
            }
        });
    }

    public abstract Call<E> createSecondRequest(T response);
}
