// Stand-in for the Firebase Realtime Database SDK, whose server cannot be reached here: a small
// working replacement that keeps one in-memory tree for the whole process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** Leaf values by their slash-separated path, such as "ads/updatelink". */
    private final Map<String, Object> leaves = new TreeMap<>();
    /** Each listener with the path it listens to. */
    private final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    private static boolean isUnder(String path, String parent) {
        return path.equals(parent) || path.startsWith(parent + "/");
    }

    synchronized void setValue(String path, Object value) {
        leaves.keySet().removeIf(key -> isUnder(key, path) || isUnder(path, key));
        if (value != null) {
            // A map is kept as one leaf, not split into children as Firebase does.
            leaves.put(path, value);
        }
        for (Map.Entry<ValueEventListener, String> listener : listeners.entrySet()) {
            if (isUnder(path, listener.getValue()) || isUnder(listener.getValue(), path)) {
                deliver(listener.getValue(), listener.getKey());
            }
        }
    }

    synchronized void addValueEventListener(String path, ValueEventListener listener) {
        // Re-adding a listener moves it here; Firebase lets it listen at both paths.
        listeners.put(listener, path);
        deliver(path, listener);
    }

    synchronized void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    /** Hands the listener a copy of what stands under its path now, on the main thread. */
    private void deliver(String path, ValueEventListener listener) {
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<String, Object> leaf : leaves.entrySet()) {
            if (isUnder(leaf.getKey(), path)) {
                copy.put(leaf.getKey(), leaf.getValue());
            }
        }
        DataSnapshot snapshot = new DataSnapshot(path, copy);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
