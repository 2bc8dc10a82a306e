/*
 * Turns Retrofit responses into Flowable emissions: a successful JSON:API response emits its data
 * and then completes, while a failed one errors with a message built by errorBody, taken from a
 * caller-supplied ErrorMessage or from the server's JSON error list.
 */
package de.calrorix.merchant.commons.extensions

import android.content.Context
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.google.gson.Gson
import de.calrorix.merchant.R
import de.calrorix.merchant.backend.manager.errormessage.ErrorMessage
import de.calrorix.merchant.data.ListErrorData
import io.reactivex.FlowableEmitter
import retrofit2.Response

fun <T> Response<JSONAPIDocument<T>>.proceed(
    context: Context,
    emitter: FlowableEmitter<T?>,
    errorMessage: ErrorMessage? = null
) {
    if (this.isSuccessful) {
        emitter.onNext(this.body()!!.get())
        emitter.onComplete()
    } else {
        emitter.onError(
            Exception(
                context.errorBody(
                    this,
                    errorMessage
                )
            )
        )
    }
}

fun <T> Context.errorBody(
    response: Response<T>?,
    errorMessage: ErrorMessage? = null
): String {
    if (response == null) {
        return getString(R.string.dialog_unknown_error_message)
    }

    // A given ErrorMessage takes precedence, and the response body is then never read; a 404 gets
    // its own text.
    errorMessage?.let {
        return if (response.code() == 404) {
            it.getHttp404()
        } else {
            it.getGeneral()
        }
    }

    val errors = Gson().fromJson(
        response.errorBody()!!.string(),
        ListErrorData::class.java
    )

    // A generic string is used when the body has no errors or the first error has no detail.
    return errors?.errors?.firstOrNull()?.detail
        ?: getString(R.string.dialog_unknown_error_title)
}
