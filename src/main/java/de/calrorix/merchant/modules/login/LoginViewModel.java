/*
 * Keeps the login form state and runs the login flow, and reports results only through the four
 * subjects it exposes as observables. loginClick validates both fields and emits LOADING. If both
 * are valid it sends the legacy and the token authentication requests, stores what they return and
 * refreshes the caches, which ends in one LoginStatus. If not, it pushes both validation results
 * and ends with INVALID. IDLE follows in every case, and any error left unhandled in the chain
 * logs the user out and reports TIMEOUT.
 */
package de.calrorix.merchant.modules.login;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.core.storage.LocalStorage;
import com.brivotra.api.domain.Token;
import com.brivotra.api.services.AuthenticationService;
import com.brivotra.api.v0.domain.response.AuthenticationResponse;
import com.brivotra.api.v0.interceptors.TokenAuthenticationProvider;
import com.brivotra.api.v0.services.AccountsService;

import de.calrorix.merchant.app.Keys;
import de.calrorix.merchant.app.LegacyMetadataUtil;
import de.calrorix.merchant.app.UserService;
import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.backend.UnauthorizedFreeUserException;
import de.calrorix.merchant.backend.UpdateCacheManager;
import de.calrorix.merchant.util.ShorePreferences;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import retrofit2.Response;

public class LoginViewModel extends ViewModel
{
    enum ValidationKey
    {
        EMAIL,
        PASSWORD
    }

    /**
     * INVALID means a field failed validation. TIMEOUT is also used for any request or cache
     * error, not only for timeouts.
     */
    enum LoginStatus
    {
        INVALID,
        UNAUTHORIZED,
        SUCCESS,
        TIMEOUT,
        UNAUTHORIZED_FREE
    }

    enum LoadingState
    {
        IDLE,
        LOADING
    }

    public final ObservableField<String> email = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    /**
     * Holds a View visibility constant; the activity sets it to INVISIBLE while loading.
     */
    public final ObservableField<Integer> ssuButtonVisibility = new ObservableField<>(View.VISIBLE);

    /**
     * The login result and sign-up signals are PublishSubjects and reach only current subscribers.
     * Validation and loading state are BehaviorSubjects, so they replay their latest value to a
     * new subscriber.
     */
    private PublishSubject<LoginStatus> loginSubject = PublishSubject.create();
    private BehaviorSubject<Validation> validationSubject = BehaviorSubject.create();
    private BehaviorSubject<LoadingState> loadingState = BehaviorSubject.create();
    private PublishSubject<Boolean> signUpSubject = PublishSubject.create();

    @Inject
    LocalStorage localStorage;

    @Inject
    AccountsService accountsService;

    @Inject
    AuthenticationService authenticationService;

    @Inject
    TokenAuthenticationProvider tokenAuthenticationProvider;

    @Inject
    UpdateCacheManager updateCacheManager;

    @Inject
    AnalyticsService analyticsService;

    @Inject
    LegacyMetadataUtil legacyMetadataUtil;

    @Inject
    ShorePreferences shorePreferences;

    @Inject
    UserService userService;

    @Inject
    public LoginViewModel()
    {
    }

    public Observable<LoginStatus> getLoginSubject()
    {
        return loginSubject;
    }

    public Observable<Validation> getValidationSubject()
    {
        return validationSubject;
    }

    public Observable<LoadingState> getLoadingState()
    {
        return this.loadingState;
    }

    public Observable<Boolean> getSignUpSubject()
    {
        return signUpSubject;
    }

    /**
     * Both results are computed right away from the arguments. pair.first is the email result and
     * pair.second the password result.
     */
    Single<Pair<Validation, Validation>> validateCredentials(String email, String password)
    {
        return Single.zip(
                Single.just(Validation.email(email)),
                Single.just(Validation.password(password)),
                Pair::new
        );
    }

    public void loginClick()
    {
        // The chain is subscribed on the main thread. LOADING is emitted there, the network and
        // validation branch runs on the io scheduler, and the result, IDLE and error handling come
        // back to the main thread. doFinally emits IDLE after success or error. Example: if the
        // email is valid and the password is not, the order is LOADING, both validations, INVALID,
        // then IDLE.
        validateCredentials(this.email.get(), this.password.get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(pair -> loadingState.onNext(LoadingState.LOADING))
                .observeOn(Schedulers.io())
                .flatMap(pair -> {
                    if (pair.first.valid && pair.second.valid)
                    {
                        return authenticate(pair.first.value, pair.second.value);
                    }

                    return validationError(pair);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> loadingState.onNext(LoadingState.IDLE))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> loginSubject.onNext(status), e -> {
                    userService.logout();
                    loginSubject.onNext(LoginStatus.TIMEOUT);
                });
    }

    public void signUpClick()
    {
        signUpSubject.onNext(true);
    }

    Single<LoginStatus> validationError(Pair<Validation, Validation> result)
    {
        // Pushes both results, valid ones too, so a field that is now valid loses its old error.
        // toList waits for both before mapping to a single INVALID.
        return Observable
                .fromArray(result.first, result.second)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(validation -> validationSubject.onNext(validation))
                .observeOn(Schedulers.io())
                .toList()
                .map(validations -> LoginStatus.INVALID);
    }

    /**
     * zip fills the container only after both requests have emitted. If either fails, the whole
     * Single fails and loginClick reports TIMEOUT.
     */
    Single<LoginStatus> authenticate(String email, String password)
    {
        return Single.just(new CredentialsContainer(email, password))
                .flatMap(container -> Single.zip(
                        legacyAuthenticateRequest(container),
                        authenticateRequest(container),
                        (legacyResponseBody, responseBody) -> {
                            container.legacyResponseBody = legacyResponseBody;
                            container.responseBody = responseBody;

                            return container;
                        }))
                .flatMap(container -> handleAuthenticationResponse(container));
    }

    @NonNull
    Single<Response<AuthenticationResponse>> legacyAuthenticateRequest(CredentialsContainer container)
    {
        // singleOrError fails if the converted stream emits no item or more than one.
        return RxCallConverter.toResponseObservable(
                accountsService.authenticate(container.request)
        ).singleOrError();
    }

    @NonNull
    Single<Response<Token>> authenticateRequest(CredentialsContainer container)
    {
        return RxCallConverter.toResponseObservable(
                authenticationService.authenticate(container.email, container.password, "shore")
        ).singleOrError();
    }

    /**
     * If the token response is not successful (status outside 200–299), the result is UNAUTHORIZED
     * and nothing is stored.
     */
    Single<LoginStatus> handleAuthenticationResponse(CredentialsContainer body)
    {
        return Single.just(body)
                .flatMap(container -> {
                    if (!body.responseBody.isSuccessful())
                    {
                        return Single.just(LoginStatus.UNAUTHORIZED);
                    }

                    // Keys, the legacy token and the new token are all stored before the cache
                    // update starts.
                    Keys.save(body.responseBody.body().getKeys());

                    saveLegacyAuthenticationResponse(container.legacyResponseBody.body());
                    saveAuthenticationResponse(container.responseBody.body());

                    return updateCacheManager.updateCaches()
                            .singleOrError()
                            .map(notification -> LoginStatus.SUCCESS)
                            .onErrorReturn(e -> {
                                if (e instanceof UnauthorizedFreeUserException)
                                {
                                    return LoginStatus.UNAUTHORIZED_FREE;
                                }
                                else
                                {
                                    return LoginStatus.TIMEOUT;
                                }
                            });
                });
    }

    void saveAuthenticationResponse(Token authenticationResponse)
    {
        localStorage.saveToken(authenticationResponse);
    }

    /**
     * The legacy token goes both into preferences and into the token provider used for requests.
     * The push alias and the merchant list are stored next to it.
     */
    void saveLegacyAuthenticationResponse(AuthenticationResponse authenticationResponse)
    {
        shorePreferences.authenticationToken().set(authenticationResponse.getAuthenticationToken());
        tokenAuthenticationProvider.setToken(authenticationResponse.getAuthenticationToken());
        shorePreferences.pushAlias().set(authenticationResponse.getUrbanAirshipAlias());
        shorePreferences.legacyMerchants().set(authenticationResponse.getServiceProviders());
    }

}
