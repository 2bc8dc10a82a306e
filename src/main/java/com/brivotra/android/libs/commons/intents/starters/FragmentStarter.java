package com.brivotra.android.libs.commons.intents.starters;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Starts from a Fragment, so results and permission answers come back to that fragment.
 */
public class FragmentStarter implements Starter {

    private Fragment fragment;

    public FragmentStarter(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Null while the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return fragment.getContext();
    }

    @Override
    public void startActivity(Intent intent) {
        fragment.startActivity(intent);
    }

    @Override
    public void startService(Intent intent) {
        // A fragment has no startService of its own, so the service starts from its context.
        // requireContext throws while the fragment is detached, unlike getContext above, which
        // gives null.
        fragment.requireContext().startService(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }
}
