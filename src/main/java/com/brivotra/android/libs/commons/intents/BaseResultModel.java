/*
 * Base for models filled from an Intent's extras or a Bundle; a null bundle skips read, leaving
 * field defaults.
 */
package com.brivotra.android.libs.commons.intents;

import android.content.Intent;
import android.os.Bundle;

public abstract class BaseResultModel {

    public BaseResultModel(Intent intent) {
        this(intent.getExtras());
    }

    public BaseResultModel(Bundle bundle) {
        if (bundle == null) return;
        read(bundle);
    }

    protected abstract void read(Bundle bundle);
}
