/*
 * Keeps one process-wide map from a string key to an ordered list of callbacks, reached through
 * getInstance. Registration and removal lock the instance. postNotification copies the key's list
 * under that lock and calls the callbacks after releasing it.
 */
package com.lorbedex.ddb.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-process notifications by key. Observers registered under a key are called, in the order
 * they were added, on the thread that posts; addObserverSingle keeps only the newest observer of
 * its key.
 */
public class ObServerUtils {

    public interface ObserverCallBack<T> {
        void onCall(String key, T data);
    }

    private static ObServerUtils instance;
    private final Map<String, List<ObserverCallBack>> observers = new HashMap<>();

    public static synchronized ObServerUtils getInstance() {
        if (instance == null) {
            instance = new ObServerUtils();
        }
        return instance;
    }

    public synchronized <T> void addObserver(String key, ObserverCallBack<T> callBack) {
        List<ObserverCallBack> list = observers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(key, list);
        }
        // The same callback object added twice under one key is kept once.
        if (!list.contains(callBack)) {
            list.add(callBack);
        }
    }

    public synchronized <T> void addObserverSingle(String key, ObserverCallBack<T> callBack) {
        List<ObserverCallBack> list = new ArrayList<>();
        list.add(callBack);
        observers.put(key, list);
    }

    public synchronized void removeObserver(String key) {
        // Drops every observer of the key at once.
        observers.remove(key);
    }

    public void postNotification(String key) {
        postNotification(key, null);
    }

    @SuppressWarnings("unchecked")
    public void postNotification(String key, Object data) {
        List<ObserverCallBack> list;
        synchronized (this) {
            List<ObserverCallBack> registered = observers.get(key);
            if (registered == null) {
                return;
            }
            // The copy lets a callback add or remove observers during the loop without breaking
            // the iteration.
            list = new ArrayList<>(registered);
        }
        for (ObserverCallBack callBack : list) {
            // data is not type-checked, so a callback declared for another type fails only when it
            // uses the value.
            callBack.onCall(key, data);
        }
    }
}
