/*
 * Opens the local database when the process starts and hands out one shared socket.io client
 * socket for the URL from Constant. getSocket creates the socket lazily and builds a new one when
 * the computed URL changes.
 */
package com.pelvonex.howzit.utility;

import android.app.Application;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.pelvonex.howzit.databasehandler.DBHelperSingleton;

import java.net.URISyntaxException;

/**
 * Opens the local database at start and holds the one socket to the chat server.
 */
public class PelvonexHowzItApplication extends Application {

    private static Socket socket;
    /**
     * The URL the current socket was built from, compared against Constant's value on each call.
     */
    private static String socketUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so the database is ready for every
        // screen.
        DBHelperSingleton.getInstance().initDB(this);
    }

    /**
     * synchronized, so concurrent callers never build two sockets for the same URL.
     */
    public static synchronized Socket getSocket() {
        if (socket == null || !Constant.getSocketUrl().equals(socketUrl)) {
            try {
                socketUrl = Constant.getSocketUrl();
                socket = IO.socket(socketUrl);
            } catch (URISyntaxException e) {
                // A malformed URL reaches the caller as an unchecked exception.
                throw new RuntimeException(e);
            }
        }
        return socket;
    }
}
