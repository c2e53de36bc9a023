// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), not served here:
// a location in the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DatabaseReference {

    private static long pushCount;

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** The location at a relative path ("a" or "a/b/c") below this one. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** A new child location under a unique key that sorts by order of creation; nothing is written. */
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    /** The last part of the path; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Writes the value (a String, number, Boolean, Map or an object's fields); null removes it. */
    public Task<Void> setValue(Object value) {
        database.write(path, value == null ? null : FirebaseDatabase.GSON.toJsonTree(value));
        return Tasks.forResult(null);
    }

    /** Called on the main looper with the current value now, and again on each change of it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    /** Stops the calls to a listener added at this location. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    /** Counted up, zero-padded to one width, so keys made later sort after earlier ones. */
    private static synchronized String nextPushKey() {
        return String.format(Locale.ROOT, "%019d", ++pushCount);
    }
}
