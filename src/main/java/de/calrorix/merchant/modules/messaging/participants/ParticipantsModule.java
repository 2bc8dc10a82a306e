/*
 * Binds the contract's Presenter interface to ParticipantsPresenter, so requests for the interface
 * receive its @Inject-constructed implementation.
 */
package de.calrorix.merchant.modules.messaging.participants;

import dagger.Binds;
import dagger.Module;

@Module(includes = ParticipantsModule.Declarations.class)
public abstract class ParticipantsModule {
    @Module
    public interface Declarations {
        @Binds
        ParticipantsContract.Presenter bindParticipantsPresenter(ParticipantsPresenter presenter);
    }
}
