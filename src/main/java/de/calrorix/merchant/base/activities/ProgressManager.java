/*
 * Contract for showing and hiding a progress indicator; one hide variant controls callbacks and
 * animation.
 */
package de.calrorix.merchant.base.activities;

public interface ProgressManager {
    void showProgress();

    void hideProgress();

    void hideProgress(boolean allowCallbacks, boolean allowAnimation);
}
