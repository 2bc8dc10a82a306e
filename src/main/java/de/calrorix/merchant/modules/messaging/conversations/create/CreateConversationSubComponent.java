/*
 * A Dagger subcomponent that injects a CreateConversationFragment, using the bindings of
 * CreateConversationModule and those of its parent component through the AndroidInjector builder.
 */
package de.calrorix.merchant.modules.messaging.conversations.create;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {CreateConversationModule.class})
public interface CreateConversationSubComponent extends AndroidInjector<CreateConversationFragment> {

	@Subcomponent.Builder
	abstract class Builder extends AndroidInjector.Builder<CreateConversationFragment> {
	}
}
