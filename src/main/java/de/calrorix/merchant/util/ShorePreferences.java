/*
 * Gives typed access to the app's stored settings: each method asks the base preference helper for
 * an accessor bound to a fixed key, and callers read, set or check values through it. Keys live
 * mostly in private constants, but a few are written inline. setSelectedMerchant writes two keys
 * and also updates the injected MetadataInterceptor, so that field must be injected before it is
 * called.
 */
package de.calrorix.merchant.util;

import android.content.Context;

import com.brivotra.android.libs.commons.preferences.BasePreferenceUtil;
import com.brivotra.android.libs.commons.preferences.EnumPreference;
import com.brivotra.android.libs.commons.preferences.ListPreference;
import com.brivotra.android.libs.commons.preferences.ModelPreference;
import com.brivotra.api.domain.Merchant;
import com.brivotra.api.domain.MerchantAccount;
import com.brivotra.api.domain.Resource;
import com.brivotra.api.domain.Service;
import com.brivotra.api.v0.interceptors.MetadataInterceptor;

import de.calrorix.merchant.modules.dashboard.CalendarType;

import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ShorePreferences extends BasePreferenceUtil {

    @Inject
    MetadataInterceptor metadataInterceptor;

    @Inject
    public ShorePreferences(Context context) {
        super(context);
    }

    public StringPreference email() {
        return stringPreference(KEY_EMAIL, "");
    }

    public StringPreference name() {
        return stringPreference(KEY_NAME, "");
    }

    public StringPreference authenticationToken() {
        // Defaults to null, unlike email and name; isAuthenticated checks only whether this key
        // holds a value.
        return stringPreference(KEY_AUTHENTICATION_TOKEN, null);
    }

    public StringPreference firebaseToken() {
        return stringPreference(KEY_FIREBASE_TOKEN, null);
    }

    public BooleanPreference referralClicked() {
        return booleanPreference(KEY_REFERRAL_CLICKED);
    }

    public ModelPreference<Merchant> selectedMerchant() {
        return modelPreference(KEY_SELECTED_MERCHANT, Merchant.class);
    }

    public ModelPreference<MerchantAccount> merchantAccount() {
        return modelPreference(KEY_CURRENT_MERCHANT_ACCOUNT, MerchantAccount.class);
    }


    public StringPreference userId() {
        return stringPreference(KEY_USER_ID, null);
    }

    public StringPreference pushAlias() {
        return stringPreference(KEY_PUSH_ALIAS, null);
    }

    public ListPreference<Merchant> merchants() {
        // Key strings written inline here and below must match the data already saved; renaming
        // one leaves the old stored values unread.
        return listPreference("merchants", Merchant.class);
    }

    /**
     * PicassoUtil.setLogo reads this list to find merchant logo URLs by uuid.
     */
    public ListPreference<com.brivotra.api.v0.domain.Merchant> legacyMerchants() {
        return listPreference("legacy_merchants", com.brivotra.api.v0.domain.Merchant.class);
    }

    public StringPreference selectedMerchantUuid() {
        return stringPreference("selected_merchant_uuid", null);
    }

    public EnumPreference<CalendarType> calendarType() {
        return enumPreference(KEY_SELECTED_CALENDAR_TYPE, CalendarType.WEEK, CalendarType.class);
    }

    /**
     * Stores the merchant object, then its id under a separate key, then sets the id on the
     * metadata interceptor. merchant must be non-null, because getId() is called on it.
     */
    public void setSelectedMerchant(Merchant merchant) {
        selectedMerchant().set(merchant);
        selectedMerchantUuid().set(merchant.getId());
        metadataInterceptor.setServiceProviderId(merchant.getId());
    }

    private static final String KEY_EMAIL = "email";
    private static final String KEY_NAME = "name";
    private static final String KEY_AUTHENTICATION_TOKEN = "authentication_token";

    private static final String KEY_FIREBASE_TOKEN = "firebase_token";
    private static final String KEY_REFERRAL_CLICKED = "referral_clicked";
    private static final String KEY_SELECTED_MERCHANT = "selected_merchant";
    private static final String KEY_CURRENT_MERCHANT_ACCOUNT = "current_merchant_account";

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_PUSH_ALIAS = "push_alias";
    /**
     * The only public key constant; calendarType() reads it with WEEK as its default.
     */
    public static final String KEY_SELECTED_CALENDAR_TYPE = "calendar_type";


    /**
     * Reports whether a token value is stored, not whether that token is still valid.
     */
    public boolean isAuthenticated() {
        return authenticationToken().isSet();
    }

    /**
     * Checks whether the flag is stored at all rather than reading its value; clickReferral stores
     * true, so after it this returns true.
     */
    public boolean isReferalClicked() {
        return referralClicked().isSet();
    }

    public void clickReferral() {
        referralClicked().set(true);
    }

    public ListPreference<Resource> resources() {
        return listPreference("resources", Resource.class);
    }

    /**
     * Kept under its own key, separate from resources(), so the two lists are stored
     * independently.
     */
    public ListPreference<Resource> shownResources() {
        return listPreference("shownResources", Resource.class);
    }

    public ListPreference<Service> services() {
        return listPreference("services", Service.class);
    }
}
