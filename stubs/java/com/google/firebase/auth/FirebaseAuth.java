// Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase:firebase-auth), which no reachable registry serves:
// anonymous sign-in is done locally, giving a new user with a random UUID-based uid that stays the current user for
// the process. Never calls a network.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Each call makes a new user; the public FirebaseAuth returns an already signed-in anonymous
     * user instead.
     */
    public Task<AuthResult> signInAnonymously() {
        Exception failure = StandInConfig.nextSignInFailure;
        if (failure != null) {
            StandInConfig.nextSignInFailure = null;
            return Tasks.forException(failure);
        }
        String uid = UUID.randomUUID().toString().replace("-", "");
        FirebaseUser user = new FirebaseUser() {
            @Override
            public String getUid() {
                return uid;
            }
        };
        currentUser = user;
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }

    /** How this stand-in behaves. Set by tests and runs only; reset() restores the defaults. */
    public static final class StandInConfig {
        /** When non-null, the next signInAnonymously fails with this exception (then it is cleared). */
        public static volatile Exception nextSignInFailure;

        private StandInConfig() {
        }

        /** Clears nextSignInFailure and signs the current user out. */
        public static void reset() {
            nextSignInFailure = null;
            INSTANCE.currentUser = null;
        }
    }
}
