/*
 * Loads the merchant's employee accounts page by page and feeds them to the list view. create
 * stores the view and requests page 1; later pages come through loadMore, which proceeds only
 * while the latest response carried a next link. Each request runs on the io scheduler and
 * delivers on the main thread, where the logged-in user's own account is dropped and the rest go
 * to addData. Pending requests sit in one CompositeDisposable that destroy clears before dropping
 * the view.
 */
package de.calrorix.merchant.modules.employees;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.github.jasminb.jsonapi.Links;
import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.domain.MerchantAccount;
import com.brivotra.api.querybuilders.MerchantAccountsApiQueryFactory;
import com.brivotra.api.services.MerchantAccountService;

import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.ShorePreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class EmployeesPresenter implements EmployeesContract.Presenter {

    private EmployeesContract.View view;

    /**
     * Holds every pending page request so destroy can cancel them together; clear leaves it usable
     * for later adds.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    MerchantAccountService merchantAccountService;

    /**
     * Set by field injection after the constructor runs, as is selectedMerchantId below, so
     * neither may be used from the constructor.
     */
    @Inject RxCallConverter rxCallConverter;

    @Inject MerchantUUID selectedMerchantId;

    /**
     * Mirrors whether the newest response had a next link; it starts false, so loadMore does
     * nothing before the first page arrives.
     */
    private boolean hasMoreItems;

    private EmployeeCallback employeeCallback;

    ShorePreferences shorePreferences;

    @Inject
    public EmployeesPresenter(ShorePreferences shorePreferences, MerchantAccountService merchantAccountService) {
        this.shorePreferences = shorePreferences;
        this.merchantAccountService = merchantAccountService;
    }

    public void loadMerchantAccounts() {
        loadMerchantAccounts(1);
    }

    public void loadMerchantAccounts(int page) {
        MerchantAccountsApiQueryFactory.Builder queryBuilder = MerchantAccountsApiQueryFactory.newBuilder();
        queryBuilder.page().number(page);
        // Filters the listing by the selected merchant's UUID.
        queryBuilder.filter(MerchantAccountsApiQueryFactory.Builder.FilterOption.ROLES_MERCHANT, selectedMerchantId.getUuid());
        Call<JSONAPIDocument<List<MerchantAccount>>> merchantAccountsCall = merchantAccountService.list(queryBuilder.build());
        Disposable disposable = rxCallConverter.bodyObservable(merchantAccountsCall)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Links links = response.getLinks();
                    // A missing links block or a null next link both mean this was the last page,
                    // which also switches off loading in the view.
                    setHasMoreItems((links != null) && (links.getNext() != null));
                    List<MerchantAccount> merchantAccounts =  response.get();
                    List<MerchantAccount> list = new ArrayList<>();
                    String myId = shorePreferences.userId().get();
                    for (MerchantAccount account : merchantAccounts){
                        //Leave the logged in user out of the list
                        if (!account.id().equals(myId)){
                            list.add(account);
                        }
                    }
                    // Appends rather than replaces, so each page adds to what the view already
                    // shows; a page of 10 that contains the user yields 9 rows.
                    view.addData(list);
                }, throwable -> {
                });
        compositeDisposable.add(disposable);
    }


    @Override
    public void create(EmployeesContract.View view) {
        this.view = view;
        loadMerchantAccounts();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
         compositeDisposable.clear();
         this.view = null;
    }

    @Override
    public void loadMore(int nextPage) {
        // Checks the flag set by the latest response; the page number itself is chosen by the
        // view.
        if (hasMoreItems()) {
            loadMerchantAccounts(nextPage);
        }
    }

    @Override
    public void onMerchantAccountClicked(MerchantAccount item) {
        // Clicks that arrive before a callback is set are dropped.
        if(null != employeeCallback) {
            employeeCallback.onEmployeeClicked(item);
        }
    }

    @Override
    public void setEmployeeCallback(EmployeeCallback employeeCallback) {
        this.employeeCallback = employeeCallback;
    }

    boolean hasMoreItems() {
        return hasMoreItems;
    }

    void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
        view.setAdapterHasMore(hasMoreItems);
    }
}
