// Stand-in for the Firebase Realtime Database SDK: what stood under a path when it was delivered.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final String path;
    private final Map<String, Object> leaves;

    DataSnapshot(String path, Map<String, Object> leaves) {
        this.path = path;
        this.leaves = leaves;
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(path + "/" + key, leaves);
    }

    /** The value at this path, or null when there is none. */
    public <T> T getValue(Class<T> valueType) {
        // A parent path gives null here, unlike Firebase's map.
        return valueType.cast(leaves.get(path));
    }
}
