package de.calrorix.merchant.modules.plusButton;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Per-fragment subcomponent; its builder lets AndroidInjector create the injector for
 * PlusButtonDialogFragment. It needs no module: the presenter has an injectable constructor.
 */
@Subcomponent
public interface PlusButtonSubComponent extends AndroidInjector<PlusButtonDialogFragment> {
    /**
     * AndroidInjector takes the fragment as the seed instance through this builder.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PlusButtonDialogFragment> {
    }
}
