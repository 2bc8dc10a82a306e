package de.calrorix.merchant.modules.plusButton;

import androidx.fragment.app.DialogFragment;

import de.calrorix.merchant.di.Injectable;

import javax.inject.Inject;

/**
 * Dialog bound in FragmentBuildersModule and injected with its presenter. No screen of the app
 * opens it and nothing names what it offers, so it has no content of its own.
 */
public class PlusButtonDialogFragment extends DialogFragment implements Injectable {

    /**
     * Package-private so the generated injector can assign it directly.
     */
    @Inject
    PlusButtonPresenter presenter;
}
