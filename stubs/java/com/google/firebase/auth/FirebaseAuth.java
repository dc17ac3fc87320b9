// Stand-in for the unserved Firebase auth library: signs in locally with a Google id token. The uid
// is derived from the token; a missing token fails the sign-in.
package com.google.firebase.auth;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String token = credential.idToken;
        if (TextUtils.isEmpty(token)) {
            return new Task<AuthResult>(null, new IllegalArgumentException("The credential holds no id token."));
        }
        // Firebase checks the token with its server and assigns the uid; this stub makes the uid a
        // name-based UUID of the token, so one token always gives one uid.
        currentUser = new FirebaseUser(UUID.nameUUIDFromBytes(token.getBytes(Charset.forName("UTF-8"))).toString());
        notifyListeners();
        return new Task<AuthResult>(new AuthResult(currentUser), null);
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : new ArrayList<>(listeners)) {
            listener.onAuthStateChanged(this);
        }
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }
}
