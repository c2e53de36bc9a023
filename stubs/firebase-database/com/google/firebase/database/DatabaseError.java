// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), not served here.
// The in-memory tree has no rules and no server, so no listener is ever cancelled with one.
package com.google.firebase.database;

public final class DatabaseError {

    private DatabaseError() {
    }
}
