// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), not served here:
// the value of a location at one moment.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class DataSnapshot {

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** The children in order of their keys; none when the value is not an object. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JsonObject) {
            JsonObject object = (JsonObject) value;
            for (String childKey : new TreeSet<>(object.keySet())) {
                children.add(new DataSnapshot(object.get(childKey)));
            }
        }
        return children;
    }

    /** The value read into the class (fields by name), or null where there is no value. */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : FirebaseDatabase.GSON.fromJson(value, valueType);
    }
}
