// Stand-in for the earlier app's bank REST API (helpers/Urls.java): an in-process localhost server that keeps the bank's state.
package com.quaritec.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Answers each POST from the {@link Bank} it holds. The routes come from every class in
 * {@code com.quaritec.standin.routes} that implements {@link Routes}, so each area of the API has its paths in its own file.
 */
public class BankServer extends Dispatcher {

    public static final String ROUTES_PACKAGE = "com.quaritec.standin.routes";

    /** A group of paths; registered when the server is made. */
    public interface Routes {
        void register(BankServer server);
    }

    /** Computes the answer to one path. */
    public interface Handler {
        JsonObject handle(Call call);
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Bank bank = new Bank();
    private final MockWebServer server = new MockWebServer();
    private HelpDeskServer helpDesk;

    public BankServer() {
        for (Routes routes : discoverRoutes()) {
            routes.register(this);
        }
        server.setDispatcher(this);
    }

    public void route(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public Bank bank() {
        return bank;
    }

    /**
     * Starts listening on a free localhost port; returns the base URL to give the app. The help desk that the
     * configuration's fresh_desk_* settings name starts too, and the configuration gives its address as the domain.
     */
    public String start() throws IOException {
        server.start(InetAddress.getByName("localhost"), 0);
        helpDesk = new HelpDeskServer(bank.configuration.get("fresh_desk_app_id").getAsString(),
                bank.configuration.get("fresh_desk_app_secret").getAsString());
        bank.configuration.addProperty("fresh_desk_domain", helpDesk.start());
        return url();
    }

    public HelpDeskServer helpDesk() {
        return helpDesk;
    }

    public String url() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    public int requestCount() {
        return server.getRequestCount();
    }

    public void stop() throws IOException {
        helpDesk.stop();
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        Handler handler = handlers.get(request.getRequestUrl().encodedPath());
        if (handler == null) {
            return new MockResponse().setResponseCode(404);
        }
        String text = request.getBody().readUtf8();
        JsonObject body = text.trim().startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
        JsonObject answer;
        synchronized (bank) {
            answer = handler.handle(new Call(request, body, bank));
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toString());
    }

    private static List<Routes> discoverRoutes() {
        List<Routes> found = new ArrayList<>();
        ClassLoader loader = BankServer.class.getClassLoader();
        String folder = ROUTES_PACKAGE.replace('.', '/');
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> urls = loader.getResources(folder);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if (url.getProtocol().equals("jar")) {
                    Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(folder + "/") && entry.indexOf('/', folder.length() + 1) < 0) {
                            names.add(entry.substring(folder.length() + 1));
                        }
                    }
                } else {
                    String[] files = new File(url.toURI()).list();
                    if (files != null) {
                        for (String file : files) {
                            names.add(file);
                        }
                    }
                }
            }
            for (String name : names) {
                if (name.endsWith(".class") && name.indexOf('$') < 0) {
                    Class<?> type = Class.forName(ROUTES_PACKAGE + "." + name.substring(0, name.length() - 6), true, loader);
                    if (Routes.class.isAssignableFrom(type)) {
                        found.add((Routes) type.getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the stand-in's routes", e);
        }
        return found;
    }
}
