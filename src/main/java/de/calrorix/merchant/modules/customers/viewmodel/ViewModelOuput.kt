/*
 * Output side shared by view models: loading state, success and error messages, and permission
 * results as Observables.
 */
package de.calrorix.merchant.modules.customers.viewmodel

import io.reactivex.Observable

interface ViewModelOuput {

    fun isLoading(): Observable<Boolean>

    fun getSuccessMessage(): Observable<String>

    fun getErrorMessage(): Observable<String>

    fun getPermissionsGranted(): Observable<Boolean>

}
