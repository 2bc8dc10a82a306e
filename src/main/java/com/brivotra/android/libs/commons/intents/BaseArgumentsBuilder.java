package com.brivotra.android.libs.commons.intents;

import android.os.Bundle;

/**
 * Base implementation of a builder to create a bundle.
 */
public abstract class BaseArgumentsBuilder {

    /**
     * Subclasses fill this bundle; getBundle hands out the same instance, not a copy.
     */
    protected Bundle bundle = new Bundle();

    public Bundle getBundle() {
        return bundle;
    }

}
