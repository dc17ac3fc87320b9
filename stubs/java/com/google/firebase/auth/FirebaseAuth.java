// Stand-in for the unserved Firebase auth library: signs in locally with a Google id token (a JWT
// whose payload claims email, name and picture). The uid is derived from the token; a missing or
// unreadable token fails the sign-in.
package com.google.firebase.auth;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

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
        String[] parts = TextUtils.isEmpty(token) ? new String[0] : token.split("\\.");
        if (parts.length < 2) {
            return new Task<AuthResult>(null, new IllegalArgumentException("The credential holds no id token."));
        }
        try {
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1],
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), Charset.forName("UTF-8")));
            String picture = claims.optString("picture", null);
            currentUser = new FirebaseUser(
                    UUID.nameUUIDFromBytes(token.getBytes(Charset.forName("UTF-8"))).toString(),
                    claims.optString("email", null),
                    claims.optString("name", null),
                    picture == null ? null : Uri.parse(picture));
        } catch (JSONException | IllegalArgumentException e) {
            return new Task<AuthResult>(null, e);
        }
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
