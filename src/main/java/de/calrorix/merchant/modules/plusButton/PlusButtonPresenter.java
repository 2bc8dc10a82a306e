package de.calrorix.merchant.modules.plusButton;

import javax.inject.Inject;

/**
 * Presenter of PlusButtonDialogFragment. No screen of the app opens that dialog and nothing
 * names an action for it, so it holds no state and no behaviour.
 */
public class PlusButtonPresenter {

    /**
     * Lets Dagger build it without a binding in a module.
     */
    @Inject
    public PlusButtonPresenter() {
    }
}
