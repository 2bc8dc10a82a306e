/*
 * A Dagger subcomponent that injects a ConversationListFragment with bindings from
 * ConversationsListModule and its parent. Its Builder follows the AndroidInjector pattern and
 * takes the fragment as its seed instance.
 */
package de.calrorix.merchant.modules.messaging.conversations.list;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {ConversationsListModule.class})
public interface ConversationListSubComponent extends AndroidInjector<ConversationListFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ConversationListFragment> {
    }
}
