package com.selvalia.taskmobile.person;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvalia.taskmobile.utils.LoginUtils;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A fresh user of its own on the shared stand-in, for tests that change the user's data. */
final class Accounts {

    /** Posts one request to the stand-in and gives back its retData (JSON null when refused). */
    static JsonObject post(String path, String reqobj) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("ppz.api.baseUrl") + path)
                .header("token", LoginUtils.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"device\":{},\"reqobj\":" + reqobj + "}"))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = new JsonParser().parse(response.body().string()).getAsJsonObject();
            return body.has("retData") ? body.getAsJsonObject("retData") : null;
        }
    }

    /** Registers the phone with the SMS code the stand-in issues and keeps the login as the app does. */
    static void registerAndSignIn(BackendServer server, String phone, String password) throws Exception {
        post("sms/sendRegistSms", "{\"phone\":\"" + phone + "\"}");
        JsonObject login = post("user/registerOrReset", "{\"phone\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"valiCode\":\"" + server.lastCode(phone) + "\",\"flag\":0}");
        LoginUtils.saveLoginInfo(login.get("token").getAsString(), login.get("uid").getAsString(), 0, phone, password);
    }
}
