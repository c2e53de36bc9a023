// A stand-in for the app's backend, for local runs and tests: the in-memory store behind
// BackendServer. Accounts, devices, settings, purchases and SOS calls change as requests arrive;
// earthquakes, alerts, notifications, news and collection centres are read once from the data file.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Every method that reads or changes the mutable state is synchronized, so requests served on
 * several threads see one consistent store. The loaded lists never change after construction.
 */
final class Store {

    /**
     * A refused request. status is the HTTP status to answer with where the caller reads statuses;
     * callers that read a success flag from the body get 200 and the message instead.
     */
    static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // Kinds loaded from the data file; field names are the data file's keys. dateTime is
    // yyyy-MM-dd'T'HH:mm:ss, local time of central Mexico.

    static final class Earthquake {
        int id;
        String token;
        String dateTime;
        double magnitude;
        double latitude;
        double longitude;
        double depthKm;
        String place;
        String imageUrl;
    }

    static final class Alert {
        int id;
        String guid;
        String dateTime;
        String message;
        String intensity;
        double magnitude;
        double latitude;
        double longitude;
        double depthKm;
        String imageUrl;
        /** Token of the earthquake that the alert was later matched with, or null. */
        String earthquakeToken;
    }

    static final class Notification {
        int id;
        String dateTime;
        String message;
    }

    static final class News {
        int id;
        String token;
        String dateTime;
        String title;
        String description;
        String link;
        String imageUrl;
    }

    static final class Centre {
        int id;
        String title;
        String description;
        String type;
        double latitude;
        double longitude;
    }

    private static final class DataFile {
        List<Earthquake> earthquakes;
        List<Alert> alerts;
        List<Notification> notifications;
        List<News> news;
        List<Centre> centres;
    }

    // Mutable kinds. Accounts and devices are immutable values replaced on change, so a caller
    // may read what a method returned without holding the lock.

    static final class Account {
        final int id;
        final String email;
        final String name;
        /** As sent by the app (already encrypted there); null for an account made by a provider. */
        final String password;
        final String fbId;
        final String hId;
        final int notified;

        Account(int id, String email, String name, String password, String fbId, String hId,
                int notified) {
            this.id = id;
            this.email = email;
            this.name = name;
            this.password = password;
            this.fbId = fbId;
            this.hId = hId;
            this.notified = notified;
        }
    }

    static final class Device {
        final String id;
        final String token;
        final String versionSo;
        final String version;
        /** Null while no user is signed in on the device. */
        final Integer userId;

        Device(String id, String token, String versionSo, String version, Integer userId) {
            this.id = id;
            this.token = token;
            this.versionSo = versionSo;
            this.version = version;
            this.userId = userId;
        }
    }

    /** The RequestConfiguracion flags, 1 on and 0 off, with the app's defaults. */
    static final class Settings {
        int notificar = 1;
        int avisos;
        int todos;
        int mayorTres;
        int mayorCinco;
        int simulacro;

        Settings copy() {
            Settings s = new Settings();
            s.notificar = notificar;
            s.avisos = avisos;
            s.todos = todos;
            s.mayorTres = mayorTres;
            s.mayorCinco = mayorCinco;
            s.simulacro = simulacro;
            return s;
        }
    }

    private final List<Earthquake> earthquakes;
    private final List<Alert> alerts;
    private final List<Notification> notifications;
    private final List<News> news;
    private final List<Centre> centres;

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<Integer, Settings> settings = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    /** The users with a recorded purchase. */
    private final Set<Integer> proUsers = new HashSet<>();
    private final List<BackendServer.SosCall> sosCalls = new ArrayList<>();
    private int nextUserId = 1;

    Store(Path dataFile) throws IOException {
        DataFile data;
        try {
            data = new Gson().fromJson(Files.readString(dataFile, StandardCharsets.UTF_8),
                    DataFile.class);
        } catch (JsonParseException e) {
            throw new IOException("Unreadable data file " + dataFile + ": " + e.getMessage(), e);
        }
        if (data == null) {
            throw new IOException("Empty data file " + dataFile);
        }
        earthquakes = newestFirst(data.earthquakes, e -> e.dateTime);
        alerts = newestFirst(data.alerts, a -> a.dateTime);
        notifications = newestFirst(data.notifications, n -> n.dateTime);
        news = newestFirst(data.news, n -> n.dateTime);
        centres = data.centres == null ? List.of() : List.copyOf(data.centres);
    }

    private static <T> List<T> newestFirst(List<T> items, Function<T, String> dateTime)
            throws IOException {
        if (items == null) {
            return List.of();
        }
        for (T item : items) {
            try {
                LocalDateTime.parse(dateTime.apply(item));
            } catch (DateTimeParseException | NullPointerException e) {
                throw new IOException("Bad dateTime in data file: " + dateTime.apply(item));
            }
        }
        List<T> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparing((T item) -> LocalDateTime.parse(dateTime.apply(item)))
                .reversed());
        return Collections.unmodifiableList(sorted);
    }

    // Loaded data, newest first.

    List<Earthquake> earthquakes() {
        return earthquakes;
    }

    List<Earthquake> earthquakesOn(LocalDate date) {
        List<Earthquake> found = new ArrayList<>();
        for (Earthquake e : earthquakes) {
            if (LocalDateTime.parse(e.dateTime).toLocalDate().equals(date)) {
                found.add(e);
            }
        }
        return found;
    }

    Earthquake earthquake(String token) {
        for (Earthquake e : earthquakes) {
            if (e.token != null && e.token.equals(token)) {
                return e;
            }
        }
        return null;
    }

    List<Alert> alerts() {
        return alerts;
    }

    List<Notification> notifications() {
        return notifications;
    }

    List<News> news() {
        return news;
    }

    List<Centre> centres() {
        return centres;
    }

    // Accounts.

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private Account byEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.email.equals(key(email))) {
                return a;
            }
        }
        return null;
    }

    private Account account(int userId) throws Refusal {
        Account a = accounts.get(userId);
        if (a == null) {
            throw new Refusal(404, "El usuario " + userId + " no existe");
        }
        return a;
    }

    /**
     * A sign-up through a provider (fbId or hId given, or no password) reuses the account of that
     * email, or makes one without a password. A plain sign-up of a known email is refused.
     */
    synchronized Account signUp(String email, String name, String password, String fbId,
                                String hId, int notified) throws Refusal {
        if (isBlank(email)) {
            throw new Refusal(400, "El correo es obligatorio");
        }
        boolean social = !isBlank(fbId) || !isBlank(hId) || isBlank(password);
        Account existing = byEmail(email);
        if (existing != null) {
            if (!social) {
                throw new Refusal(409, "El correo " + email + " ya está registrado");
            }
            Account linked = new Account(existing.id, existing.email, existing.name,
                    existing.password, isBlank(fbId) ? existing.fbId : fbId,
                    isBlank(hId) ? existing.hId : hId, existing.notified);
            accounts.put(linked.id, linked);
            return linked;
        }
        Account created = new Account(nextUserId++, key(email), isBlank(name) ? email : name,
                isBlank(password) ? null : password, fbId, hId, notified);
        accounts.put(created.id, created);
        settings.put(created.id, new Settings());
        return created;
    }

    synchronized Account signIn(String email, String password) throws Refusal {
        Account a = isBlank(email) ? null : byEmail(email);
        if (a == null) {
            throw new Refusal(404, "No existe una cuenta con el correo " + email);
        }
        if (a.password == null) {
            throw new Refusal(401, "La cuenta de " + a.email
                    + " se abrió con un proveedor y no tiene contraseña");
        }
        if (!a.password.equals(password)) {
            throw new Refusal(401, "La contraseña es incorrecta");
        }
        return a;
    }

    synchronized Account recoverPassword(String email) throws Refusal {
        Account a = isBlank(email) ? null : byEmail(email);
        if (a == null) {
            throw new Refusal(404, "No existe una cuenta con el correo " + email);
        }
        return a;
    }

    /** Unregisters the device, if the user has it. */
    synchronized void logout(int userId, String deviceId) throws Refusal {
        account(userId);
        Device d = deviceId == null ? null : devices.get(deviceId);
        if (d != null && d.userId != null && d.userId == userId) {
            devices.remove(deviceId);
        }
    }

    synchronized Account removeAccount(int userId) throws Refusal {
        Account a = account(userId);
        accounts.remove(userId);
        settings.remove(userId);
        devices.values().removeIf(d -> d.userId != null && d.userId == userId);
        return a;
    }

    // Devices.

    /**
     * Registers the device, or updates it when its id is known. A device sent without an id is
     * kept under its token.
     */
    synchronized Device addDevice(String deviceId, String token, String versionSo, String version,
                                  Integer userId) throws Refusal {
        if (userId != null) {
            account(userId);
        }
        String id = isBlank(deviceId) ? token : deviceId;
        if (isBlank(id)) {
            throw new Refusal(400, "Falta el id del dispositivo o su token");
        }
        Device d = new Device(id, token, versionSo, version, userId);
        devices.put(id, d);
        return d;
    }

    synchronized List<Device> devicesOf(int userId) throws Refusal {
        account(userId);
        List<Device> found = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.userId != null && d.userId == userId) {
                found.add(d);
            }
        }
        return found;
    }

    synchronized void deleteDevice(String deviceId) throws Refusal {
        if (devices.remove(deviceId) == null) {
            throw new Refusal(404, "El dispositivo " + deviceId + " no existe");
        }
    }

    // Settings, purchases and SOS calls.

    synchronized Settings settings(int userId) throws Refusal {
        account(userId);
        return settings.get(userId).copy();
    }

    /** Saves the notification flags and keeps the drill flag, or the other way round. */
    synchronized void updateSettings(int userId, Settings values, boolean drillOnly)
            throws Refusal {
        account(userId);
        Settings s = settings.get(userId);
        if (drillOnly) {
            s.simulacro = values.simulacro;
        } else {
            s.notificar = values.notificar;
            s.avisos = values.avisos;
            s.todos = values.todos;
            s.mayorTres = values.mayorTres;
            s.mayorCinco = values.mayorCinco;
        }
    }

    synchronized void recordPurchase(int userId, String token) throws Refusal {
        account(userId);
        if (isBlank(token)) {
            throw new Refusal(400, "Falta el token de la compra");
        }
        proUsers.add(userId);
    }

    synchronized boolean isPro(int userId) throws Refusal {
        account(userId);
        return proUsers.contains(userId);
    }

    synchronized void requireAccount(int userId) throws Refusal {
        account(userId);
    }

    synchronized void recordSos(BackendServer.SosCall call) {
        sosCalls.add(call);
    }

    synchronized List<BackendServer.SosCall> sosCalls() {
        return List.copyOf(sosCalls);
    }

    static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }
}
