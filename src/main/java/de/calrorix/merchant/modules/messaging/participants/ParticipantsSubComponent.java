/*
 * Injector for ParticipantsFragment built with ParticipantsModule, so the fragment's presenter
 * field receives a ParticipantsPresenter. Builder is the matching subcomponent builder.
 */
package de.calrorix.merchant.modules.messaging.participants;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = ParticipantsModule.class)
public interface ParticipantsSubComponent extends AndroidInjector<ParticipantsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ParticipantsFragment> {

    }
}
