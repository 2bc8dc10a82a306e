/*
 * Builds an explicit Intent for a given class and launches it as an activity, a service or an
 * activity for a result, through a Starter chosen by the constructor: fragment-based or
 * context-based. Each constructor sets the starter, then creates the intent from that starter's
 * context. Flag methods add launch flags to that one intent and return the builder for chaining,
 * and the start methods hand the same intent to the starter.
 */
package com.brivotra.android.libs.commons.intents;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivotra.android.libs.commons.intents.starters.ContextStarter;
import com.brivotra.android.libs.commons.intents.starters.FragmentStarter;
import com.brivotra.android.libs.commons.intents.starters.Starter;

/**
 * <p>
 * This is a base class to make creating builders for intents easier.
 * </p>
 */
public abstract class BaseIntentBuilder {

    private final Class cls;
    private Intent intent;
    private Starter starter;

    public BaseIntentBuilder(Fragment from, Class cls) {
        // The starter must be assigned before forClass runs, because the intent is built from
        // starter.getContext().
        this.starter = new FragmentStarter(from);
        this.cls = cls;
        forClass(cls);
    }

    public BaseIntentBuilder(Context context, Class cls) {
        this.starter = new ContextStarter(context);
        this.cls = cls;
        forClass(cls);
    }

    private BaseIntentBuilder forClass(Class cls) {
        intent = new Intent(starter.getContext(), cls);
        return this;
    }

    public BaseIntentBuilder flagAsClearTask() {
        // addFlags ORs into the existing flags, so chained flag calls accumulate rather than
        // replace one another.
        getIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return this;
    }

    public BaseIntentBuilder flagAsClearTop() {
        getIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return this;
    }

    public BaseIntentBuilder flagAsSingleTop() {
        getIntent().addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return this;
    }

    public BaseIntentBuilder flagAsNewTask() {
        getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return this;
    }

    public BaseIntentBuilder flagSingleTop() {
        getIntent().addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return this;
    }

    public void startActivity() {
        // All start methods send the same intent, so flags set earlier apply to whichever launch
        // is used.
        starter.startActivity(this.intent);
    }

    public void startService() {
        starter.startService(this.intent);
    }

    public void startForResult(int requestCode) {
        starter.startActivityForResult(this.intent, requestCode);
    }

    public Intent getIntent() {
        return intent;
    }
}
