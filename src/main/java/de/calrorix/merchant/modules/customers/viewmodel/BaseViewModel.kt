/*
 * Gives view models four PublishSubject-backed streams for loading state, success messages, error
 * messages and permission results; subclasses push into the protected subjects and views subscribe
 * through the getters.
 */
package de.calrorix.merchant.modules.customers.viewmodel

import android.app.Activity
import android.content.Context
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

abstract class BaseViewModel: ViewModelInput, ViewModelOuput {

    /**
     * A PublishSubject replays nothing, so a view that subscribes after a value is pushed misses
     * that value.
     */
    protected val isLoadingSubject: PublishSubject<Boolean> = PublishSubject.create()

    override fun isLoading(): Observable<Boolean> {
        return isLoadingSubject
    }

    protected val successMessageSubject: PublishSubject<String> = PublishSubject.create()

    override fun getSuccessMessage(): Observable<String> {
        return successMessageSubject
    }

    protected val errorMessageSubject: PublishSubject<String> = PublishSubject.create()

    override fun getErrorMessage(): Observable<String> {
        return errorMessageSubject
    }

    protected val permissionsGrantedSubject: PublishSubject<Boolean> = PublishSubject.create()

    override fun getPermissionsGranted(): Observable<Boolean> {
        return permissionsGrantedSubject
    }

    /**
     * The context must be an Activity or the cast throws; RxPermissions emits true only when every
     * requested permission is granted, and that result reaches subscribers on the main thread.
     */
    override fun requestPermissions(context: Context, vararg permissions: String) {
        RxPermissions(context as Activity)
                .request(*permissions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { permissionsGrantedSubject.onNext(it) }
    }

}
