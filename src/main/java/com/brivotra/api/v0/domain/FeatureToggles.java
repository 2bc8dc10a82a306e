/*
 * Stores feature flags as a Hashtable from toggle name to Boolean, with string constants naming
 * the known toggles. A caller checks a flag by passing one of these constants to isFeatureEnabled,
 * for example FEATURE_TOGGLE_KEY_FILE_UPLOAD looks up the "file_upload" entry. A key with no entry
 * counts as disabled, so absent flags behave the same as flags set to false.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Hashtable;

public class FeatureToggles extends Hashtable<String, Boolean> implements Serializable, Parcelable {

    // The constants for the various feature toggles
    public static final String FEATURE_TOGGLE_KEY_CALENDAR_SYNC = "calendar_sync";
    public static final String FEATURE_TOGGLE_KEY_FILE_UPLOAD = "file_upload";
    public static final String FEATURE_TOGGLE_KEY_NEW_APPOINTMENT_EDIT = "new_appointment_edit";
    public static final String FEATURE_TOGGLE_KEY_SERVICE_STEPS = "service_steps";
    public static final String FEATURE_TOGGLE_KEY_CUSTOMER_FEEDBACK = "customer_feedback";
    public static final String FEATURE_TOGGLE_KEY_MULTI_VALUE_INPUT_COMPLETE_WHEN_PRESELECTED = "multi_value_input_complete_when_preselected";
    public static final String FEATURE_TOGGLE_KEY_NEWSLETTERS = "newsletters";
    public static final String FEATURE_TOGGLE_KEY_NOTIFICATION_CENTER = "notification_center";
    public static final String FEATURE_TOGGLE_KEY_STATICTICS = "statistics";
    public static final String FEATURE_TOGGLE_KEY_SMS_VERIFICATION = "sms_verification";
    public static final String FEATURE_TOGGLE_KEY_SMS_NEWSLETTERS = "sms_newsletters";
    public static final String FEATURE_TOGGLE_KEY_SMS_REMINDERS = "sms_reminders";
    public static final String FEATURE_TOGGLE_KEY_MERCHANT_FILE_UPLOAD = "merchant_file_upload";
    public static final String FEATURE_TOGGLE_KEY_MERCHANT_LOCATION_WIDGET = "merchant_location_widget";
    public static final String FEATURE_TOGGLE_KEY_APPOINTMENT_WIDGET = "appointment_widget";
    public static final String FEATURE_TOGGLE_KEY_CUSTOM_SENDER_ID = "custom_sender_id";


    /**
     * Checks whether or not the passed in feature toggle key is enabled.
     */
    public boolean isFeatureEnabled(final String key) {
        // Hashtable holds no null values, so a present key always unboxes safely to a boolean; a
        // missing key, such as an unknown toggle name, yields false. A null key makes containsKey
        // throw NullPointerException instead of returning false.
        if (containsKey(key)) {
            return get(key);
        } else {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<FeatureToggles> CREATOR = new Creator<FeatureToggles>() {
        @Override
        public FeatureToggles createFromParcel(Parcel source) {
            return new FeatureToggles(source);
        }

        @Override
        public FeatureToggles[] newArray(int size) {
            return new FeatureToggles[size];
        }
    };

    public FeatureToggles() {
    }

    public FeatureToggles(Parcel in) {
    }

}
