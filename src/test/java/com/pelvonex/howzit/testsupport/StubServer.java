package com.pelvonex.howzit.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.pelvonex.howzit.basic.Api;
import com.pelvonex.howzit.contact.model.ContactArrayList;
import com.pelvonex.howzit.contact.model.ContactParameter;
import com.pelvonex.howzit.contact.model.ContactParameterList;
import com.pelvonex.howzit.contact.model.ContactResponse;
import com.pelvonex.howzit.databasehandler.DBHelperSingleton;
import com.pelvonex.howzit.rest.ServiceGenerator;
import com.pelvonex.howzit.splash.model.SplashLoginResponse;
import com.pelvonex.howzit.splash.model.User;
import com.pelvonex.howzit.utility.Constant;
import com.pelvonex.howzit.utility.SharedPreference;
import com.pelvonex.howzit.video_call.SinchService;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server (stubs/server) in its own process for a test, points the app's
 * server and store settings at it, and logs seed users in through the app's own UserAuth and GetContacts
 * calls. The seed users' phones: alice 0820000001, bob ...02, carol ...03, dave ...04.
 */
public final class StubServer {

    public static final String[] SEED_PHONES = {"0820000001", "0820000002", "0820000003", "0820000004"};
    private static Process process;
    private static File data;
    private static HttpServer errorServer;

    static {
        // Retrofit delivers callbacks on the main looper, as on a phone, only on "Dalvik".
        System.setProperty("java.vm.name", "Dalvik");
    }

    private StubServer() {
    }

    /**
     * A fresh server with only the seed users; the app's singletons are reset for the new test.
     */
    public static String start() throws Exception {
        stop();
        resetAppState();
        int port = freePortPair();
        data = Files.createTempDirectory("howzit-server").toFile();
        String jar = System.getProperty("howzit.server.jar", "stubs/server/target/howzit-stub-server.jar");
        process = new ProcessBuilder("java", "-Dhowzit.port=" + port, "-Dhowzit.data=" + data, "-jar", jar)
                .redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log"))
                .start();
        long end = System.currentTimeMillis() + 20000;
        while (!listening(port) || !listening(port + 1)) {
            if (System.currentTimeMillis() > end || !process.isAlive()) {
                throw new IllegalStateException("stand-in server did not start, see " + data + "/server.log");
            }
            Thread.sleep(50);
        }
        String url = "http://127.0.0.1:" + port + "/";
        System.setProperty(Constant.SERVER_SETTING, url);
        System.setProperty(Constant.STORE_SETTING, url);
        return url;
    }

    /**
     * The latest version that the stand-in's store page gives from now on.
     */
    public static void storeVersion(String version) throws IOException {
        Files.writeString(new File(data, "store-version.txt").toPath(), version);
    }

    /**
     * From now on the app's calls reach a server on this machine that answers each one with this
     * HTTP status and the error envelope {status: "error", code, message} as its body.
     */
    public static void answerEveryCallWith(int code) throws IOException {
        byte[] body = ("{\"status\":\"error\",\"code\":" + code + ",\"message\":\"HTTP " + code + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        errorServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        errorServer.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        errorServer.start();
        System.setProperty(Constant.SERVER_SETTING, "http://127.0.0.1:" + errorServer.getAddress().getPort() + "/");
    }

    public static void stop() {
        if (errorServer != null) {
            errorServer.stop(0);
            errorServer = null;
        }
        if (process != null) {
            process.destroyForcibly();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            process = null;
        }
    }

    /**
     * Plays the host's part for the call service that the screens bind: SinchService connects.
     */
    public static SinchService.SinchServiceInterface connectSinchService() {
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = Robolectric.setupService(SinchService.class).onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SinchService.class), binder);
        return (SinchService.SinchServiceInterface) binder;
    }

    public static Api api() {
        return ServiceGenerator.createService(Api.class);
    }

    /**
     * The user the server knows for this device (and its access token), without storing it.
     */
    public static User user(String deviceId) throws IOException {
        SplashLoginResponse response = api().callAuthApi(deviceId, null).execute().body();
        return response.getData();
    }

    /**
     * Logs the device's user in as ContinueAsMainAppActivity leaves it: stored user, contacts
     * (every seed user) in contactTable and in the contact map, isUserLogin set.
     */
    public static User login(String deviceId) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        User user = user(deviceId);
        SharedPreference.getInstance(context).putObject("user", user);
        ArrayList<ContactParameter> contacts = new ArrayList<>();
        for (String phone : SEED_PHONES) {
            ContactParameter contact = new ContactParameter();
            contact.setName("Contact " + phone);
            contact.setPhone(phone);
            contacts.add(contact);
        }
        ContactParameterList list = new ContactParameterList();
        list.setContacts(contacts);
        ContactResponse response = api().callGetContactApi(user.getAccessToken(), list).execute().body();
        HashMap<String, String> map = new HashMap<>();
        DBHelperSingleton.getInstance();
        DBHelperSingleton.mDBDbHelper.deleteAllDataFromTable();
        for (ContactArrayList contact : response.getData()) {
            DBHelperSingleton.mDBDbHelper.insertContact(contact);
            map.put(contact.getOtherUserId(), contact.getOtherUserName());
        }
        SharedPreference.getInstance(context).saveHashMapContact("pelvonexUserContactList", map);
        SharedPreference.getInstance(context).setBoolean("isUserLogin", true);
        return user;
    }

    /**
     * Runs the main looper (and its clock) until the condition holds, 10 s at most.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * App singletons outlive Robolectric's per-test application: forget them.
     */
    private static void resetAppState() throws Exception {
        // ButterKnife drops every tap until its re-enable runnable runs on the main looper; a test
        // that ends before that leaves taps off for the next one.
        Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // FileProvider keeps the storage roots of the first test's application.
        Field fileProviderCache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        fileProviderCache.setAccessible(true);
        ((java.util.Map<?, ?>) fileProviderCache.get(null)).clear();
        for (String[] classAndField : new String[][]{
                {"com.pelvonex.howzit.utility.SharedPreference", "instance"},
                {"com.pelvonex.howzit.utility.ApplicationSingleton", "instance"}}) {
            try {
                Field singleton = Class.forName(classAndField[0]).getDeclaredField(classAndField[1]);
                singleton.setAccessible(true);
                singleton.set(null, null);
            } catch (ClassNotFoundException | NoSuchFieldException e) {
                // not part of this build
            }
        }
        com.github.nkzawa.socketio.client.Socket socket = com.pelvonex.howzit.utility.PelvonexHowzItApplication.getSocket();
        socket.off();
        socket.disconnect();
    }

    private static boolean listening(int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", port), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static int freePortPair() throws IOException {
        for (int i = 0; i < 50; i++) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            try (ServerSocket next = new ServerSocket(port + 1)) {
                return port;
            } catch (IOException e) {
                // taken: try another
            }
        }
        throw new IOException("no free port pair");
    }
}
