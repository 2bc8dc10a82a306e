/*
 * Dagger module for the messages list, including a Declarations interface with no bindings.
 */
package de.calrorix.merchant.modules.messaging.messages;

import dagger.Module;

@Module(includes = MessagesListModule.Declarations.class)
public abstract class MessagesListModule {

    @Module
    public interface Declarations {

    }
}
