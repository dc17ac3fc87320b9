package com.melvilio.notification;

import android.content.Context;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.melvilio.helper.PrefHelper;
import com.melvilio.model.OpResult;
import com.melvilio.service.BaseService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FcmInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    /**
     * Called by Firebase when the instance ID token is created or rotated.
     */
    @Override
    public void onTokenRefresh() {
        Context ctx = getApplicationContext();
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        // Update this token on server
        String currToken = PrefHelper.getFcmToken(ctx);
        // Only a changed token is sent, so a refresh with the same value makes no server call. The
        // token is stored once the server takes it, so a failed request is sent again on a later
        // refresh with that token.
        if (!currToken.equals(refreshedToken)) {
            sendRegistrationToServer(refreshedToken);
        }
    }

    /**
     * Stores the token when the server answers success; a rejection or a failure stores nothing.
     */
    private void sendRegistrationToServer(final String token) {
        final Context ctx = getApplicationContext();

        BaseService svc = new BaseService(ctx);
        Call<OpResult> call = svc.userSvc().updateToken(PrefHelper.getUserId(ctx), token);
        call.enqueue(new Callback<OpResult>() {
            @Override
            public void onResponse(Call<OpResult> call, Response<OpResult> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    PrefHelper.setFcmToken(ctx, token);
                }
            }

            @Override
            public void onFailure(Call<OpResult> call, Throwable t) {

            }
        });
    }
}
