// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), not served here:
// the database of the process, a JSON tree kept in memory, with its value listeners.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FirebaseDatabase {

    static final Gson GSON = new Gson();

    private static FirebaseDatabase instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    /** The whole tree; null while empty. Objects are the only inner nodes. */
    private JsonElement root;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * The tree lives in memory for the life of the process and there is no server to lose, so
     * there is nothing for disk persistence to change.
     */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    /** A copy of the value at the path, or null where there is none. */
    synchronized JsonElement read(List<String> path) {
        JsonElement node = root;
        for (String key : path) {
            if (!(node instanceof JsonObject)) {
                return null;
            }
            node = ((JsonObject) node).get(key);
        }
        return node == null ? null : node.deepCopy();
    }

    /** Sets (or, with null, removes) the value at the path, then tells the listeners of its branch. */
    void write(List<String> path, JsonElement value) {
        synchronized (this) {
            root = with(root, path, 0, value);
            for (Registration registration : registrations) {
                if (related(registration.path, path)) {
                    deliver(registration);
                }
            }
        }
    }

    synchronized void listen(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        deliver(registration);
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        registrations.removeIf(registration -> {
            boolean match = registration.path.equals(path) && registration.listener == listener;
            registration.removed |= match;
            return match;
        });
    }

    /**
     * Posts the current value of the listener's node to the main looper; it is handed over only if
     * it differs from the one the listener last received.
     */
    private void deliver(Registration registration) {
        mainHandler.post(() -> {
            JsonElement value = read(registration.path);
            if (registration.removed || (registration.delivered && Objects.equals(value, registration.last))) {
                return;
            }
            registration.delivered = true;
            registration.last = value;
            registration.listener.onDataChange(new DataSnapshot(value));
        });
    }

    /** The node with the value set at path[i..]; objects emptied by a removal are dropped. */
    private static JsonElement with(JsonElement node, List<String> path, int i, JsonElement value) {
        if (i == path.size()) {
            boolean empty = value == null || value.isJsonNull() || (value.isJsonObject() && value.getAsJsonObject().size() == 0);
            return empty ? null : value;
        }
        if (value == null && !(node instanceof JsonObject)) {
            return node;
        }
        JsonObject object = node instanceof JsonObject ? (JsonObject) node : new JsonObject();
        JsonElement child = with(object.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            object.remove(path.get(i));
        } else {
            object.add(path.get(i), child);
        }
        return object.size() == 0 ? null : object;
    }

    /** A write at one path changes the value seen at any path above or below it. */
    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        boolean delivered;
        volatile boolean removed;
        JsonElement last;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
