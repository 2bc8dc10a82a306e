/*
 * Declares the participants screen's view, presenter and an empty model. The presenter needs
 * setArguments before populateView, which calls setTitle and then fills rows through addSection
 * and the participant overloads. Each overload takes either a literal name or a @StringRes id.
 */
package de.calrorix.merchant.modules.messaging.participants;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.brivotra.android.libs.commons.mvp.BasePresenter;
import com.brivotra.android.libs.commons.mvp.BaseView;

interface ParticipantsContract {
    interface View extends BaseView {
        void setTitle();

        void addSection(int resource);

        void addMerchantParticipant(@DrawableRes int icon, String name);

        void addMerchantParticipant(@DrawableRes int icon, @StringRes int name);

        void addCustomerParticipant(String id, String name);

        void addCustomerParticipant(String id, @StringRes int name);

    }

    interface Presenter extends BasePresenter<View> {
        void setArguments(ParticipantsArguments arguments);
        void populateView();
    }

    interface Model {
    }
}
