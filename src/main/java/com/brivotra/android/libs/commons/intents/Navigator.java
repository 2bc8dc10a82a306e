package com.brivotra.android.libs.commons.intents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivotra.android.libs.commons.fragments.navigation.CoreFragment;

import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Navigator {

    static final String KEY_FRAGMENT_HOLDER_ID = "key_fragment_holder_id";

    private CoreFragment to;
    private CoreFragment from;
    private int id;

    boolean preserveBackStack = false;

    /**
     * The target is registered in Holder at construction, so each Navigator consumes a new id.
     */
    public Navigator(CoreFragment from, CoreFragment to) {
        this.from = from;
        this.to = to;
        this.id = Holder.store(to);
    }

    public CoreFragment to() {
        return to;
    }

    public CoreFragment from() {
        return from;
    }

    public void start() {

    }

    public Intent createIntent(Context context, Class<? extends Activity> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // Only the id travels in the intent; the receiver resolves the fragment via Holder.get.
        intent.putExtra(KEY_FRAGMENT_HOLDER_ID, id);
        return intent;
    }

    public void setPreserveBackStack(boolean preserveBackStack) {
        this.preserveBackStack = preserveBackStack;
    }

    public boolean isPreserveBackStack() {
        return preserveBackStack;
    }

    /**
     * @exclude
     *
     * @internal
     *
     * <p>
     * The aim of this class is to hold the references of the fragments that are
     * attached to an activity. These can be referenced later on via
     * {@link Holder#get(int)}, {@link Holder#get(Bundle)} using the id or the
     * Bundle obtained from {@link #createIntent(Context, Class)}
     * </p>
     */
    public static class Holder {

        /**
         * Weak keys are boxed Integers that nothing else holds, so an entry can vanish once the GC
         * clears that key, and a later get then returns null.
         */
        static WeakHashMap<Integer, CoreFragment> store = new WeakHashMap<Integer, CoreFragment>();
        /**
         * Ids start at 1, so 0, the value Bundle.getInt gives for a missing key, never matches a
         * stored fragment.
         */
        static AtomicInteger counter = new AtomicInteger(1);

        public static int store(CoreFragment fragment) {
            int id = counter.getAndIncrement();
            store.put(id, fragment);
            return id;
        }

        /**
         * A null bundle throws; a bundle without the id key looks up 0 and returns null.
         */
        public static CoreFragment get(Bundle savedInstanceState) {
            return get(savedInstanceState.getInt(KEY_FRAGMENT_HOLDER_ID));
        }

        public static CoreFragment get(int id) {
            return store.get(id);
        }
    }
}
