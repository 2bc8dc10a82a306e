/*
 * Adapts Retrofit's Callback into separate success and error hooks. An HTTP response triggers
 * onComplete first, then onSuccess with the body or onError with a ResponseCode built from the
 * status. A transport failure is reported as a service-unavailable ResponseCode after onComplete
 * and handleNetworkError. A cancelled call runs only handleCancel, so onComplete never fires for
 * it.
 */
package com.brivotra.api.v0.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T>
{
    @Override
    public void onResponse(Call<T> call, Response<T> response)
    {
        // Runs before either branch, so every HTTP response, successful or not, calls onComplete
        // ahead of onSuccess or onError.
        onComplete();
        if (response.isSuccessful())
        {
            onSuccess(response.body());
        }
        else
        {
            ResponseCode responseCode = new ResponseCode(response.code(), response.message());
            // 401, 404 and 410 each pass through their own private handler, but each of those
            // simply forwards to onError, so every non-success status ends up in onError.
            if (responseCode.isUnauthorized())
            {
                handleUnauthorized(responseCode);
            }
            else if (responseCode.isNotFound())
            {
                handleNotFound(responseCode);
            }
            else if (responseCode.isDeprecated())
            {
                handleDeprecated(responseCode);
            }
            else
            {
                onError(responseCode);
            }
        }
    }

    private void handleDeprecated(ResponseCode newResponseCode)
    {
        onError(newResponseCode);
    }

    private void handleNotFound(ResponseCode newResponseCode)
    {
        onError(newResponseCode);
    }

    private void handleUnauthorized(ResponseCode newResponseCode)
    {
        onError(newResponseCode);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t)
    {
        if (call.isCanceled())
        {
            handleCancel();
        }
        else
        {
            onComplete();
            handleNetworkError();
            // The message comes from the throwable and can be null, in which case the ResponseCode
            // message is null too.
            onError(ResponseCode.createNetworkErrorsModel(t.getMessage()));
        }
    }

    public abstract void onSuccess(T response);

    public void onError(ResponseCode responseCode)
    {
    }

    public void onComplete()
    {
    }

    public void handleNetworkError()
    {
    }

    public void handleCancel()
    {
    }
}
