/*
 * Marker with one value, used as the result of store writes; it carries no data.
 */
package com.brivotra.library.stores;

public enum  Notification {
    INSTANCE;

}
