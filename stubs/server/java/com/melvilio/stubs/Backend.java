// Replacement for the app's backend (service/BaseService's BASE_URI, service/IUserService), for runs
// and tests: api/User/Insert stores or updates a user by Email and hands out a token,
// api/User/UpdateToken changes a user's push token. Answers are OpResult JSON.
package com.melvilio.stubs;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

class Backend {

    static final String HOST = "backend.example";
    private static final long TOKEN_LIFE_MS = 30L * 24 * 60 * 60 * 1000;

    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();

    synchronized Map<String, Map<String, String>> users() {
        Map<String, Map<String, String>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, String>> e : users.entrySet()) {
            copy.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
        }
        return copy;
    }

    synchronized MockResponse answer(String method, String path, String body) {
        if (!"POST".equals(method)) {
            return new MockResponse().setResponseCode(405);
        }
        Map<String, String> form = parseForm(body);
        String email = form.get("Email");
        if (path.equals("/api/User/Insert")) {
            if (email == null || email.isEmpty()) {
                return failure("Email", "Email is required.");
            }
            Map<String, String> user = users.get(email);
            if (user == null) {
                user = new LinkedHashMap<>();
                users.put(email, user);
            }
            user.putAll(form);
            user.put("Token", UUID.randomUUID().toString());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            user.put("TokenExpire", format.format(new Date(System.currentTimeMillis() + TOKEN_LIFE_MS)));

            Map<String, String> data = new LinkedHashMap<>();
            data.put("Token", user.get("Token"));
            data.put("TokenExpire", user.get("TokenExpire"));
            return result(data, new ArrayList<Map<String, String>>());
        }
        if (path.equals("/api/User/UpdateToken")) {
            if (email == null || email.isEmpty()) {
                return failure("Email", "Email is required.");
            }
            Map<String, String> user = users.get(email);
            if (user == null) {
                return failure("Email", "No user has this Email.");
            }
            user.put("FcmToken", form.get("Token"));
            return result(new LinkedHashMap<String, String>(), new ArrayList<Map<String, String>>());
        }
        return new MockResponse().setResponseCode(404);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        try {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                form.put(name, value);
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form;
    }

    private static MockResponse failure(String property, String message) {
        Map<String, String> error = new LinkedHashMap<>();
        error.put("Property", property);
        error.put("Message", message);
        List<Map<String, String>> errors = new ArrayList<>();
        errors.add(error);
        return result(null, errors);
    }

    // Field names as OpResult and PropertyError hold them, which is what Gson reads.
    private static MockResponse result(Map<String, String> data, List<Map<String, String>> errors) {
        Map<String, Object> op = new LinkedHashMap<>();
        op.put("Data", data);
        op.put("Errors", errors);
        op.put("CountError", errors.size());
        op.put("IsSuccess", errors.isEmpty());
        return new MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(new Gson().toJson(op));
    }
}
