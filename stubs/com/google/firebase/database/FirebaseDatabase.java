// Stand-in for the Firebase Realtime Database client: a working in-memory database. The whole
// tree is one JSON object kept for the life of the process.
package com.google.firebase.database;

import com.google.gson.JsonObject;

import java.util.ArrayList;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    final JsonObject root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, new ArrayList<String>()).child(path);
    }
}
