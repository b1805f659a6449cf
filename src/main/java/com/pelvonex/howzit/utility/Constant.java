package com.pelvonex.howzit.utility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * App-wide settings and checks. The server's address is one setting, the system property
 * "howzit.server" (the REST base URL); the socket listens on the next port of the same host.
 * The store whose details page the update check reads is the system property "howzit.store".
 */
public class Constant {

    public static final String SERVER_SETTING = "howzit.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8089/";
    public static final String STORE_SETTING = "howzit.store";
    public static final String DEFAULT_STORE = "http://play.google.com/";
    public static final int PERMISSION_ALL = 1;

    public static String getBaseUrl() {
        return System.getProperty(SERVER_SETTING, DEFAULT_SERVER);
    }

    public static String getStoreUrl() {
        return System.getProperty(STORE_SETTING, DEFAULT_STORE);
    }

    public static String getSocketUrl() {
        Uri base = Uri.parse(getBaseUrl());
        return base.getScheme() + "://" + base.getHost() + ":" + (base.getPort() + 1);
    }

    /**
     * Asks for the permissions not yet granted; true when all of them already are.
     */
    public static boolean hasPermissions(Context context, String[] permissions, Activity activity) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, PERMISSION_ALL);
                return false;
            }
        }
        return true;
    }
}
