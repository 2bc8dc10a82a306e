/*
 * Turns Retrofit's two callback paths into one set of hooks for JSON:API responses. A successful
 * body goes to onSuccess with its data, an error status is parsed into ApiErrors and routed by
 * code, and a failure becomes either a cancel or a network error. onComplete runs first on every
 * path.
 */
package com.brivotra.api.core;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.brivotra.api.domain.ApiErrors;
import com.brivotra.api.exceptions.ApiParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds parsing of error bodies and connectivity error handling to callback
 */
public abstract class  ApiCallback<T> implements Callback<JSONAPIDocument<T>> {

    public abstract void onSuccess(T data);

    public void onError(ResponseCode responseCode, ApiErrors apiErrors) {}

    public void handleCancel() {}

    public void handleNetworkError(Call<JSONAPIDocument<T>> call) {}

    public void onComplete() {}

    public void onSuccess(JSONAPIDocument<T> result) {
        // Unwraps the document and passes only its primary data to the abstract onSuccess.
        onSuccess(result.get());
    }

    /**
     * The handle hooks fall back to onError unless a subclass overrides them.
     */
    public void handleNotFound(ResponseCode response, ApiErrors apiErrors) {
        onError(response, apiErrors);
    }

    public void handleDeprecated(ResponseCode response, ApiErrors apiErrors) {
        onError(response, apiErrors);
    }

    public void handleUnauthorized(ResponseCode response, ApiErrors apiErrors) {
        onError(response, apiErrors);
    }

    @Override
    public void onResponse(Call<JSONAPIDocument<T>> call, Response<JSONAPIDocument<T>> response) {
        onComplete();

        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            ResponseCode responseCode       = new ResponseCode(response.code(), response.message());
            ApiErrors apiErrors;

            try {
                // A body that cannot be read as ApiErrors is replaced by the network-error model,
                // so the handlers still receive an ApiErrors value.
                apiErrors = ApiErrorsUtil.parseError(response.errorBody().byteStream());
            } catch (ApiParseException e) {
                apiErrors = ApiErrors.createNetworkErrorsModel();
            }

            // Codes are checked in the order 401, 404, 410; a 422, for example, falls through to
            // onError.
            if (responseCode.isUnauthorized()) {
                handleUnauthorized(responseCode, apiErrors);
            } else if (responseCode.isNotFound()) {
                handleNotFound(responseCode, apiErrors);
            } else if (responseCode.isDeprecated()) {
                handleDeprecated(responseCode, apiErrors);
            } else {
                onError(responseCode, apiErrors);
            }
        }
    }

    @Override
    public void onFailure(Call<JSONAPIDocument<T>> call, Throwable t) {
        onComplete();

        // A cancelled call gets only handleCancel, and onError is not called.
        if(call.isCanceled()) {
            handleCancel();
        } else {
            handleNetworkError(call);

            // Other failures are reported with a service-unavailable code that carries the
            // throwable's message.
            onError(ResponseCode.createNetworkErrorsModel(t.getMessage()), ApiErrors.createNetworkErrorsModel());
        }
    }

}
