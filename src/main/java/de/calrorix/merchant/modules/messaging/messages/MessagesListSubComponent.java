package de.calrorix.merchant.modules.messaging.messages;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects MessagesListFragment using MessagesListModule.
 */
@Subcomponent(modules = MessagesListModule.class)
public interface MessagesListSubComponent extends AndroidInjector<MessagesListFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MessagesListFragment> {
    }
}
