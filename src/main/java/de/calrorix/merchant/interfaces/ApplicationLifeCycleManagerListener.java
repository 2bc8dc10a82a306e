/*
 * Callbacks for the application entering the foreground and entering the background.
 */
package de.calrorix.merchant.interfaces;

public interface ApplicationLifeCycleManagerListener {

    void applicationCameToForeground();

    void applicationWentToBackground();
}
