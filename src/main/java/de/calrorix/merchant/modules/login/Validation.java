/*
 * Pairs an input value with its login field key and works out at construction whether the value is
 * valid, using the email check for EMAIL and a non-blank check for PASSWORD; email and password
 * are shortcuts for the two keys.
 */
package de.calrorix.merchant.modules.login;

import com.brivotra.api.v0.util.StringUtils;

class Validation {
    LoginViewModel.ValidationKey validationKey;
    String value;
    boolean valid;

    public Validation(LoginViewModel.ValidationKey validationKey, String value) {
        this.validationKey = validationKey;
        this.value = value;

        // A null key makes this switch throw; a key without a case here leaves valid at its
        // default of false.
        switch (validationKey) {
            case EMAIL:
                this.valid = isEmailValid(value);
                break;
            case PASSWORD:
                this.valid = isPasswordValid(value);
                break;
        }
    }

    static Validation email(String value) {
        return new Validation(LoginViewModel.ValidationKey.EMAIL, value);
    }

    static Validation password(String value) {
        return new Validation(LoginViewModel.ValidationKey.PASSWORD, value);
    }

    static boolean isPasswordValid(CharSequence password) {
        return !StringUtils.isBlank(password);
    }

    static boolean isEmailValid(CharSequence email) {
        return StringUtils.isValidEmail(email);
    }
}
