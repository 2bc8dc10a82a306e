package com.brivotra.android.libs.commons.intents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivotra.android.libs.commons.fragments.navigation.CoreFragment;

import java.util.HashSet;
import java.util.Set;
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
         * Weak keys are boxed Integers that are also held in {@link #keys}, so an entry stays
         * available for a later get.
         */
        static WeakHashMap<Integer, CoreFragment> store = new WeakHashMap<Integer, CoreFragment>();
        private static final Set<Integer> keys = new HashSet<Integer>();
        /**
         * Ids start at 1, so 0, the value Bundle.getInt gives for a missing key, never matches a
         * stored fragment.
         */
        static AtomicInteger counter = new AtomicInteger(1);

        public static int store(CoreFragment fragment) {
            int id = counter.getAndIncrement();
            Integer key = id;
            keys.add(key);
            store.put(key, fragment);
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
