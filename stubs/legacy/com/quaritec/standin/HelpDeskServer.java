// Stand-in for the help-desk service that the help-desk SDK (com/ralrolor/mobihelp, service/HelpDeskService) talks to:
// an in-process localhost server that keeps the users' info, their tickets with notes, and solution articles, and
// answers each note with an agent's reply made from the ticket.
package com.quaritec.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Takes the SDK's request models at {@code /mobihelp/api/<model name>} from apps that sign with its app id and secret.
 * {@code UpdateUserInfoRequest} keeps the user's name and e-mail; {@code NotesRequest} adds the user's note to the
 * user's ticket (opening one when no ticket id comes), then an agent's note that names the ticket and the user, and
 * links the solution articles whose titles share words with the user's notes.
 */
public class HelpDeskServer extends Dispatcher {

    public static class Note {
        public final String body;
        public final boolean fromUser;
        public final String createdAt;

        Note(String body, boolean fromUser) {
            this.body = body;
            this.fromUser = fromUser;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            this.createdAt = format.format(new Date());
        }
    }

    public static class Ticket {
        public final String id;
        public final String userId;
        public final List<Note> notes = new ArrayList<>();

        Ticket(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    /** The knowledge base: article id and title. */
    private static final String[][] ARTICLES = {
            {"101", "How to activate your debit card"},
            {"102", "Changing a forgotten passcode"},
            {"103", "Verifying your account with a photo of your passport"},
            {"104", "When does a payment arrive"},
    };

    private final String appId;
    private final String appSecret;
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String[]> users = new HashMap<>();
    private final Map<String, Ticket> tickets = new LinkedHashMap<>();

    public HelpDeskServer(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
        server.setDispatcher(this);
    }

    /** Starts listening on a free localhost port; returns the address to give the SDK as its domain. */
    public String start() throws IOException {
        server.start(InetAddress.getByName("localhost"), 0);
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    public synchronized List<Ticket> tickets() {
        return new ArrayList<>(tickets.values());
    }

    /** The user's name and e-mail as the SDK last sent them, or null. */
    public synchronized String[] user(String userId) {
        return users.get(userId);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        String signature = "Basic " + Base64.getEncoder().encodeToString((appId + ":" + appSecret).getBytes());
        if (!signature.equals(request.getHeader("Authorization"))) {
            return answer(401, "unknown app", null);
        }
        String userId = request.getHeader("X-Mobihelp-User");
        String text = request.getBody().readUtf8();
        if (userId == null || !text.trim().startsWith("{")) {
            return answer(400, "no user or no model", null);
        }
        JsonObject model = new JsonParser().parse(text).getAsJsonObject();
        if (path.equals("/mobihelp/api/UpdateUserInfoRequest")) {
            users.put(userId, new String[]{string(model, "name"), string(model, "email")});
            return answer(0, "user updated", null);
        }
        if (path.equals("/mobihelp/api/NotesRequest")) {
            return note(userId, string(model, "ticketId"), string(model, "text"));
        }
        return answer(404, "no such model", null);
    }

    private MockResponse note(String userId, String ticketId, String text) {
        if (text == null || text.trim().isEmpty()) {
            return answer(400, "empty note", null);
        }
        Ticket ticket = ticketId == null ? null : tickets.get(ticketId);
        if (ticketId != null && (ticket == null || !ticket.userId.equals(userId))) {
            return answer(404, "no such ticket", null);
        }
        if (ticket == null) {
            ticket = new Ticket(String.valueOf(tickets.size() + 1), userId);
            tickets.put(ticket.id, ticket);
        }
        ticket.notes.add(new Note(text.trim(), true));

        StringBuilder words = new StringBuilder();
        int fromUser = 0;
        for (Note note : ticket.notes) {
            if (note.fromUser) {
                words.append(' ').append(note.body.toLowerCase(Locale.ROOT));
                fromUser++;
            }
        }
        JsonArray articles = new JsonArray();
        StringBuilder links = new StringBuilder();
        for (String[] article : ARTICLES) {
            for (String word : article[1].toLowerCase(Locale.ROOT).split(" ")) {
                if (word.length() > 3 && words.toString().matches("(?s).*\\b" + word + "\\b.*")) {
                    JsonObject found = new JsonObject();
                    found.addProperty("id", article[0]);
                    found.addProperty("title", article[1]);
                    articles.add(found);
                    links.append('\n').append(url()).append("/support/solutions/articles/").append(article[0]);
                    break;
                }
            }
        }
        String[] user = users.get(userId);
        String name = user != null && user[0] != null ? user[0] : "there";
        ticket.notes.add(new Note("Hello " + name + ", ticket #" + ticket.id + " has your " + fromUser
                + (fromUser == 1 ? " message" : " messages") + "."
                + (links.length() > 0 ? " These articles may help:" + links : " An agent will answer here."), false));

        JsonObject data = new JsonObject();
        data.addProperty("ticket_id", ticket.id);
        JsonArray notes = new JsonArray();
        for (Note note : ticket.notes) {
            JsonObject item = new JsonObject();
            item.addProperty("body", note.body);
            item.addProperty("source", note.fromUser ? "0" : "2");
            item.addProperty("created_at", note.createdAt);
            item.addProperty("from_user", note.fromUser);
            notes.add(item);
        }
        data.add("notes", notes);
        data.add("articles", articles);
        return answer(0, "note added", data);
    }

    private String url() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    private static String string(JsonObject model, String name) {
        return model.has(name) && !model.get(name).isJsonNull() ? model.get(name).getAsString() : null;
    }

    private static MockResponse answer(int status, String message, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        if (data != null) {
            answer.add("jsonString", data);
        }
        return new MockResponse().setResponseCode(status == 0 ? 200 : status).setHeader("Content-Type", "application/json")
                .setBody(answer.toString());
    }
}
