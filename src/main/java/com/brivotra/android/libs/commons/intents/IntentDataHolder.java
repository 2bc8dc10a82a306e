package com.brivotra.android.libs.commons.intents;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>
 * We need this in order to be able to propagate objects that are not
 * parceables inside intents.
 * </p>
 * <p>
 * The objects are referenced via a WeakReference so that the GC can clean them
 * upon destroying the activity that received them.
 * </p>
 * <p>
 * This absolutely has many side effects if you don't use this wisely.
 * </p>
 * 
 */
public class IntentDataHolder {

    /**
     * Only the values are weak; entries stay in the map after their object is collected, and get
     * then returns null.
     */
    static HashMap<String, WeakReference<Object>> weakHashMap = new HashMap<String, WeakReference<Object>>();
    static AtomicInteger keyGenerator = new AtomicInteger(100);
    
    public static <T> String put(T object) {
        // Keys start at "key_100" and rise by one per put, so each call yields a fresh key.
        String code = "key_" + keyGenerator.getAndIncrement();
        weakHashMap.put(code, new WeakReference<Object>(object));
        return code;
    }
    
    @SuppressWarnings("unchecked")
    public static <T> T get(String code) {
        // An unknown key, a null key or a collected object all yield null.
        WeakReference<Object> ref = weakHashMap.get(code);
        return ref == null ? null : (T) ref.get();        
    }

}
