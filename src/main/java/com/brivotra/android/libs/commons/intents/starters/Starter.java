/*
 * Abstraction over whatever launches intents and requests permissions, so builders can work from a
 * fragment or a plain context alike.
 */
package com.brivotra.android.libs.commons.intents.starters;

import android.content.Context;
import android.content.Intent;

public interface Starter {
    public void startActivityForResult(Intent intent, int requestCode);
    public void startActivity(Intent intent);
    public Context getContext();
    public void startService(Intent intent);

    public void requestPermissions(String[] permissions, int requestCode);
}
