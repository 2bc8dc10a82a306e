/*
 * Pairs the employee list view with its presenter: the presenter pushes loaded accounts and the
 * has-more flag into the view, and takes page requests and clicks from it.
 */
package de.calrorix.merchant.modules.employees;

import com.brivotra.android.libs.commons.mvp.BasePresenter;
import com.brivotra.android.libs.commons.mvp.BaseView;
import com.brivotra.api.domain.MerchantAccount;

import java.util.List;

public interface EmployeesContract {

    interface View extends BaseView {
        void addData(List<MerchantAccount> items);

        void setAdapterHasMore(boolean value);
    }

    interface Presenter extends BasePresenter<View> {
        void loadMore(int nextPage);

        void onMerchantAccountClicked(MerchantAccount item);

        void setEmployeeCallback(EmployeeCallback callback);
    }

    interface Model {
    }

}
