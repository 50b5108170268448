// Stand-in for Firebase Auth's FirebaseUser (com.google.firebase:firebase-auth), which no reachable registry serves:
// a signed-in user, known by its uid.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();
}
