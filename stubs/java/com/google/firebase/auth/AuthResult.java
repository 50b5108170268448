// Stand-in for Firebase Auth's AuthResult (com.google.firebase:firebase-auth), which no reachable registry serves:
// the result of a sign-in, giving the signed-in user.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
