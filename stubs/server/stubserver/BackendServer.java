// A stand-in for the app's backend, for local runs and tests: one HTTP server on 127.0.0.1 that
// serves every endpoint the app calls, with the request and response shapes of the app's models,
// doing the work on its own in-memory Store.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves, under one port, the paths of every base URL the app names:
 * /api/v2/sismos/ (EarthquakeEndpoints), /purchase/upgrade (PurchaseEndpoint), /api/sismos/
 * (APIService), /news/ (NoticeService) and /emergency/v1/ (the emergency SDK's RestClient).
 * Each request is logged to stdout as one line: method, path, status.
 */
public final class BackendServer {

    /** One SOS request as recorded, from the older front end's llamada or the emergency SDK. */
    public static final class SosCall {
        /** The account id (llamada); null for the emergency SDK, which sends a uuid. */
        public final Integer userId;
        public final List<String> phones;
        /** llamada's text; null for the emergency SDK. */
        public final String message;
        public final Double latitude;
        public final Double longitude;

        SosCall(Integer userId, List<String> phones, String message, Double latitude,
                Double longitude) {
            this.userId = userId;
            this.phones = List.copyOf(phones);
            this.message = message;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private static final String EARTHQUAKES = "/api/v2/sismos/";
    private static final String PURCHASE = "/purchase/upgrade";
    private static final String SISMOS = "/api/sismos/";
    private static final String NEWS = "/news/section";
    private static final String EMERGENCY = "/emergency/v1/sos";

    private static final String JSON = "application/json; charset=utf-8";
    /** How many items the "latest" lists hold. */
    private static final int LATEST = 50;
    /** llamada carries its location only inside the message, as "q=(lat,lon)". */
    private static final Pattern MESSAGE_LOCATION =
            Pattern.compile("\\((-?\\d+(?:\\.\\d+)?),\\s*(-?\\d+(?:\\.\\d+)?)\\)");
    private static final DateTimeFormatter PUB_DATE =
            DateTimeFormatter.ofPattern("EEE, d MMM yyyy HH:mm:ss z", Locale.US);
    private static final ZoneId DATA_ZONE = ZoneId.of("America/Mexico_City");

    private static final class Reply {
        final int status;
        final String contentType;
        final String body;

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Gson gson = new Gson();

    private BackendServer(Store store, HttpServer http, ExecutorService pool) {
        this.store = store;
        this.http = http;
        this.pool = pool;
    }

    /** Loads the data file and starts serving; port 0 takes any free port. */
    public static BackendServer start(int port, Path dataFile) throws IOException {
        Store store = new Store(dataFile);
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool();
        BackendServer server = new BackendServer(store, http, pool);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SOS calls received so far, oldest first. */
    public List<SosCall> sosCalls() {
        return store.sosCalls();
    }

    /** Arguments: port, data file. Runs until the process is ended. */
    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubserver.BackendServer <port> <data-file>");
            System.exit(2);
        }
        BackendServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Backend stand-in listening on " + server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        Reply reply;
        try {
            reply = route(exchange, method, path);
        } catch (Store.Refusal r) {
            reply = message(r.status, r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = message(500, "Error interno: " + e);
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println(method + " " + path + " " + reply.status);
    }

    private Reply route(HttpExchange ex, String method, String path)
            throws Store.Refusal, IOException {
        Reply reply = null;
        if (path.startsWith(EARTHQUAKES)) {
            reply = earthquakeEndpoints(ex, method, path.substring(EARTHQUAKES.length()));
        } else if (path.startsWith(SISMOS)) {
            reply = apiService(ex, method, path.substring(SISMOS.length()));
        } else if (path.equals(PURCHASE) && method.equals("POST")) {
            reply = upgradePurchase(body(ex));
        } else if (path.equals(NEWS) && method.equals("GET")) {
            reply = new Reply(200, "application/rss+xml; charset=utf-8", rss());
        } else if (path.equals(EMERGENCY) && method.equals("POST")) {
            reply = startSos(ex);
        }
        return reply != null ? reply : message(404, "No existe " + method + " " + path);
    }

    // EarthquakeEndpoints, under /api/v2/sismos/.

    private Reply earthquakeEndpoints(HttpExchange ex, String method, String path)
            throws Store.Refusal, IOException {
        String[] p;
        if (method.equals("GET")) {
            if (path.equals("info/earthquakes")) {
                return json(array(latest(store.earthquakes()), this::welvavoSismo));
            } else if ((p = params("info/earthquakes/{}/{}/{}", path)) != null) {
                return json(array(store.earthquakesOn(date(p)), this::welvavoSismo));
            } else if (path.equals("info/feed")) {
                return json(feed());
            } else if (path.equals("info/alerts")) {
                return json(array(store.alerts(), this::alertaResponse));
            } else if ((p = params("device/detail/{}", path)) != null) {
                return json(array(store.devicesOf(pathInt(p[0])), this::deviceDetail));
            } else if (path.equals("info//home")) {
                return json(homeFeed());
            } else if (path.equals("info//notifications")) {
                return json(array(store.notifications(), this::welvavoNotification));
            }
        } else if (method.equals("POST")) {
            switch (path) {
                case "login/signin":
                    return signIn(body(ex), false);
                case "login/signup":
                    return signUp(body(ex), false);
                case "login/forgotPassword":
                    return message(200, recoverMessage(text(body(ex), "email")));
                case "login/logout": {
                    JsonObject b = body(ex);
                    store.logout(requiredInt(b, "userID"), text(b, "deviceID"));
                    return message(200, "Sesión cerrada");
                }
                case "login/remove": {
                    Store.Account a = store.removeAccount(requiredInt(body(ex), "userID"));
                    return message(200, "Se eliminó la cuenta de " + a.email);
                }
                case "device/add":
                    return addDevice(body(ex));
                default:
                    break;
            }
        }
        return null;
    }

    // APIService, under /api/sismos/.

    private Reply apiService(HttpExchange ex, String method, String path)
            throws Store.Refusal, IOException {
        String[] p;
        if (method.equals("GET")) {
            if (path.equals("ultimos")) {
                return json(array(latest(store.earthquakes()), this::fenvevoSismo));
            } else if ((p = params("buscarByFecha/{}/{}/{}", path)) != null) {
                return json(array(store.earthquakesOn(date(p)), this::fenvevoSismo));
            } else if (path.equals("notificacionesInicio")) {
                return json(inicio());
            } else if (path.equals("ultimasAlertas")) {
                return json(array(store.alerts(), this::alertaResponse));
            } else if (path.equals("ultimasNotificaciones")) {
                return json(array(store.notifications(), this::fenvevoNotification));
            } else if (path.equals("ultimasNoticias")) {
                return json(array(store.news(), this::noticia));
            } else if ((p = params("obtenerConfiguracion/{}", path)) != null) {
                int userId = pathInt(p[0]);
                return json(configuracion(userId, store.settings(userId)));
            } else if (path.equals("obtenerCentros")) {
                return json(array(store.centres(), this::centro));
            } else if ((p = params("device/detail/{}", path)) != null) {
                return json(array(store.devicesOf(pathInt(p[0])), this::deviceDetail));
            } else if ((p = params("device/delete/{}", path)) != null) {
                store.deleteDevice(p[0]);
                return message(200, "Se eliminó el dispositivo " + p[0]);
            } else if ((p = params("isPro/{}", path)) != null) {
                return new Reply(200, JSON, String.valueOf(store.isPro(pathInt(p[0]))));
            }
        } else if (method.equals("POST")) {
            switch (path) {
                case "actualizarConfiguracion":
                    return updateSettings(body(ex), false);
                case "actualizarConfiguracionSimulacro":
                    return updateSettings(body(ex), true);
                case "agregarDispositivo":
                    return addDevice(body(ex));
                case "enviarLog": {
                    JsonObject b = body(ex);
                    int userId = requiredInt(b, "id_usuario");
                    System.out.println("log from user " + userId + ": " + text(b, "error"));
                    return message(200, "Se registró el error del usuario " + userId);
                }
                case "loginSecure": {
                    // The older front end encrypts the password for loginSecure only (registrar sends it plain).
                    JsonObject b = body(ex);
                    b.addProperty("password", decryptLoginSecure(text(b, "password")));
                    return signIn(b, true);
                }
                case "registrar":
                    return signUp(body(ex), true);
                case "recuperarPassword":
                    return recuperarPassword(body(ex));
                case "llamada":
                    return llamada(body(ex));
                case "logout": {
                    JsonObject b = body(ex);
                    store.logout(requiredInt(b, "userId"), text(b, "deviceId"));
                    return message(200, "Sesión cerrada");
                }
                case "enviarPurchase": {
                    JsonObject b = body(ex);
                    int userId = requiredInt(b, "id_usuario");
                    store.recordPurchase(userId, text(b, "token"));
                    return message(200, "Compra registrada para el usuario " + userId);
                }
                default:
                    break;
            }
        }
        return null;
    }

    /** The cipher of com.welvavo.data.utils.DefaultCryp (AES/CBC/PKCS5Padding, fixed key and IV, Base64), which the older front end's DefaultCryp uses. */
    private static String decryptLoginSecure(String encrypted) {
        if (encrypted == null) return null;
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(javax.crypto.Cipher.DECRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec("k7Qm2xV9pL4tR8wZ".getBytes(StandardCharsets.UTF_8), "AES"),
                    new javax.crypto.spec.IvParameterSpec("c3Nf6hJ1bY5uE0aD".getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(java.util.Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return encrypted; // not one of ours: compared as sent, so it fails like any wrong password
        }
    }

    // Accounts. Sign-in and sign-up refusals answer 200 with exito false, which is what both
    // front ends read; the older one reads status/mesage/data (GeneralResponse) as well.

    private Reply signIn(JsonObject b, boolean general) {
        try {
            Store.Account a = store.signIn(text(b, "email"), text(b, "password"));
            return json(accountReply(true, "Bienvenido, " + a.name, a, general));
        } catch (Store.Refusal r) {
            return json(accountReply(false, r.getMessage(), null, general));
        }
    }

    private Reply signUp(JsonObject b, boolean general) {
        try {
            Integer notified = integer(b, "notificado");
            Store.Account a = store.signUp(text(b, "email"), text(b, "nombre"),
                    text(b, "password"), text(b, "fbId"), text(b, "hId"),
                    notified == null ? 0 : notified);
            return json(accountReply(true, "Bienvenido, " + a.name, a, general));
        } catch (Store.Refusal r) {
            return json(accountReply(false, r.getMessage(), null, general));
        }
    }

    private JsonObject accountReply(boolean ok, String message, Store.Account a, boolean general) {
        JsonObject o = new JsonObject();
        o.addProperty("exito", ok);
        o.addProperty("mensaje", message);
        if (a != null) {
            o.addProperty("idUsuario", a.id);
            o.addProperty("nombreUsuario", a.name);
        }
        if (general) {
            o.addProperty("status", ok ? "ok" : "error");
            o.addProperty("mesage", message);
            if (a != null) {
                JsonObject data = new JsonObject();
                data.addProperty("id", a.id);
                data.addProperty("webId", a.id);
                data.addProperty("nombre", a.name);
                data.addProperty("email", a.email);
                data.addProperty("fbId", a.fbId);
                data.addProperty("notificado", a.notified);
                o.add("data", data);
            }
        }
        return o;
    }

    private String recoverMessage(String email) throws Store.Refusal {
        Store.Account a = store.recoverPassword(email);
        return "Se enviaron a " + a.email + " las instrucciones para recuperar tu contraseña";
    }

    /** Answers 200 either way, status "ok" or "error", as ForgotPasswordPresenterImpl reads. */
    private Reply recuperarPassword(JsonObject b) {
        JsonObject o = new JsonObject();
        String message;
        boolean ok;
        try {
            message = recoverMessage(text(b, "email"));
            ok = true;
        } catch (Store.Refusal r) {
            message = r.getMessage();
            ok = false;
        }
        o.addProperty("mensaje", message);
        o.addProperty("status", ok ? "ok" : "error");
        o.addProperty("mesage", message);
        return json(o);
    }

    // Devices, settings, purchases and SOS calls.

    /** DeviceRequest and DispositivoWS share their keys; id_usuario is a string, "null" if none. */
    private Reply addDevice(JsonObject b) throws Store.Refusal {
        Store.Device d = store.addDevice(text(b, "id_dispositivo"), text(b, "token"),
                text(b, "version_so"), text(b, "version"), integer(b, "id_usuario"));
        return message(200, "Se registró el dispositivo " + d.id);
    }

    private Reply updateSettings(JsonObject b, boolean drillOnly) throws Store.Refusal {
        int userId = requiredInt(b, "id_usuario");
        Store.Settings s = new Store.Settings();
        s.notificar = flag(b, "notificar", s.notificar);
        s.avisos = flag(b, "avisos", s.avisos);
        s.todos = flag(b, "todos", s.todos);
        s.mayorTres = flag(b, "mayor_tres", s.mayorTres);
        s.mayorCinco = flag(b, "mayor_cinco", s.mayorCinco);
        s.simulacro = flag(b, "simulacro", s.simulacro);
        store.updateSettings(userId, s, drillOnly);
        if (!drillOnly) {
            return message(200, "Se guardó la configuración");
        }
        return message(200, s.simulacro == 1
                ? "Se activó el aviso de simulacro" : "Se desactivó el aviso de simulacro");
    }

    private Reply upgradePurchase(JsonObject b) throws Store.Refusal {
        int userId = requiredInt(b, "webId");
        store.recordPurchase(userId, text(b, "token"));
        return message(200, "Compra registrada para el usuario " + userId);
    }

    private Reply llamada(JsonObject b) throws Store.Refusal {
        int userId = requiredInt(b, "idUsuario");
        store.requireAccount(userId);
        List<String> phones = new ArrayList<>();
        JsonElement list = b.get("listTelefonos");
        if (list != null && list.isJsonArray()) {
            for (JsonElement phone : list.getAsJsonArray()) {
                if (!phone.isJsonNull()) {
                    phones.add(phone.getAsString());
                }
            }
        }
        String message = text(b, "mensaje");
        Double latitude = null;
        Double longitude = null;
        Matcher m = MESSAGE_LOCATION.matcher(message == null ? "" : message);
        if (m.find()) {
            latitude = Double.valueOf(m.group(1));
            longitude = Double.valueOf(m.group(2));
        }
        store.recordSos(new SosCall(userId, phones, message, latitude, longitude));
        return message(200, "Se envió la alerta a " + phones.size() + " contactos");
    }

    /** EmergencyServiceRequest, with the API key in the x-api-key header. */
    private Reply startSos(HttpExchange ex) throws IOException {
        String apiKey = ex.getRequestHeaders().getFirst("x-api-key");
        if (Store.isBlank(apiKey)) {
            return sosReply(401, false, "Falta la llave de la API");
        }
        try {
            JsonObject b = body(ex);
            JsonElement userElement = b.get("user");
            if (userElement == null || !userElement.isJsonObject()) {
                return sosReply(400, false, "Falta el usuario");
            }
            List<String> phones = new ArrayList<>();
            JsonElement list = b.get("phones");
            if (list != null && list.isJsonArray()) {
                for (JsonElement phone : list.getAsJsonArray()) {
                    if (phone.isJsonObject() && text(phone.getAsJsonObject(), "phone") != null) {
                        phones.add(text(phone.getAsJsonObject(), "phone"));
                    }
                }
            }
            Double latitude = null;
            Double longitude = null;
            JsonElement coordinates = b.get("coordinates");
            if (coordinates != null && coordinates.isJsonObject()) {
                latitude = decimal(coordinates.getAsJsonObject(), "latitude");
                longitude = decimal(coordinates.getAsJsonObject(), "longitude");
            }
            store.recordSos(new SosCall(null, phones, null, latitude, longitude));
            return sosReply(200, true, "Se envió la alerta a " + phones.size() + " contactos");
        } catch (Store.Refusal r) {
            return sosReply(r.status, false, r.getMessage());
        }
    }

    private Reply sosReply(int status, boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        return new Reply(status, JSON, gson.toJson(o));
    }

    // Composed answers.

    /** FeedResponse. */
    private JsonObject feed() {
        JsonObject o = new JsonObject();
        if (!store.earthquakes().isEmpty()) {
            o.add("last_earthquake", lastEarthquake(store.earthquakes().get(0)));
        }
        if (!store.notifications().isEmpty()) {
            o.add("last_notification", fenvevoNotification(store.notifications().get(0)));
        }
        if (!store.alerts().isEmpty()) {
            o.add("last_alert", lastEarthquakeAlert(store.alerts().get(0)));
        }
        if (!store.news().isEmpty()) {
            o.add("last_new", lastNew(store.news().get(0)));
        }
        o.addProperty("new_notification", store.notifications().size());
        return o;
    }

    /** HomeFeedResponse. */
    private JsonObject homeFeed() {
        JsonObject o = new JsonObject();
        if (!store.alerts().isEmpty()) {
            o.add("lastAlert", lastAlert(store.alerts().get(0)));
        }
        o.add("lastEarthquakes", array(latest(store.earthquakes()), this::welvavoSismo));
        o.add("lastAlerts", array(store.alerts(), this::lastAlert));
        return o;
    }

    /** NotificacionInicioResponse. */
    private JsonObject inicio() {
        JsonObject o = new JsonObject();
        if (!store.notifications().isEmpty()) {
            o.add("ultima_notificacion", fenvevoNotification(store.notifications().get(0)));
        }
        o.addProperty("nueva_notificacion", store.notifications().size());
        if (!store.alerts().isEmpty()) {
            o.add("ultima_alerta_sismica", alertaResponse(store.alerts().get(0)));
        }
        if (!store.news().isEmpty()) {
            o.add("ultima_noticia", noticia(store.news().get(0)));
        }
        if (!store.earthquakes().isEmpty()) {
            o.add("ultimo_sismo", fenvevoSismo(store.earthquakes().get(0)));
        }
        return o;
    }

    /** The news as an RSS 2.0 feed, for NoticeService; its query parameters select nothing. */
    private String rss() {
        StringBuilder xml = new StringBuilder(
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>"
                        + "<title>Noticias</title><link>" + baseUrl() + "news/</link>"
                        + "<description>Noticias de sismos</description>");
        for (Store.News n : store.news()) {
            xml.append("<item><title>").append(escape(n.title))
                    .append("</title><link>").append(escape(n.link))
                    .append("</link><guid>").append(escape(n.token))
                    .append("</guid><pubDate>").append(escape(pubDate(n.dateTime)))
                    .append("</pubDate><description>").append(escape(n.description))
                    .append("</description></item>");
        }
        return xml.append("</channel></rss>\n").toString();
    }

    // One function per model of the app: each writes the model's JSON keys.

    /** com.welvavo.main.Sismo. */
    private JsonObject welvavoSismo(Store.Earthquake e) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("token", e.token);
        o.addProperty("laltitud", e.latitude);
        o.addProperty("longitud", e.longitude);
        o.addProperty("urlImagen", e.imageUrl);
        o.addProperty("fecha", e.dateTime);
        o.addProperty("magnitud", Double.toString(e.magnitude));
        o.addProperty("detalles", detalles(e));
        return o;
    }

    /** com.fenvevo.sismos_v2.io.data.model.Sismo. */
    private JsonObject fenvevoSismo(Store.Earthquake e) {
        JsonObject o = new JsonObject();
        o.addProperty("detalles", detalles(e));
        o.addProperty("fecha", e.dateTime);
        o.addProperty("laltitud", Double.toString(e.latitude));
        o.addProperty("longitud", Double.toString(e.longitude));
        o.addProperty("magnitud", e.magnitude);
        o.addProperty("token", e.token);
        o.addProperty("urlImagen", e.imageUrl);
        return o;
    }

    /** LastEarthquake (FeedResponse.last_earthquake). */
    private JsonObject lastEarthquake(Store.Earthquake e) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("token", e.token);
        o.addProperty("laltitud", e.latitude);
        o.addProperty("longitud", e.longitude);
        o.addProperty("magnitud", e.magnitude);
        o.addProperty("fecha", e.dateTime);
        o.addProperty("profundidad", depth(e.depthKm));
        o.addProperty("detalles", detalles(e));
        o.addProperty("url_imagen", e.imageUrl);
        return o;
    }

    /** The app's Sismo.detalles reads "<magnitud>, <place>"; welvavo's getter drops the prefix. */
    private static String detalles(Store.Earthquake e) {
        return e.magnitude + ", " + e.place;
    }

    /** AlertaResponse and ReportSasmexResponse, which share their keys. */
    private JsonObject alertaResponse(Store.Alert a) {
        JsonObject o = new JsonObject();
        o.addProperty("id_notificacion", a.id);
        o.addProperty("guid_alert", a.guid);
        o.addProperty("mensaje", a.message);
        o.addProperty("intensidad", a.intensity);
        o.addProperty("laltitud", Double.toString(a.latitude));
        o.addProperty("longitud", Double.toString(a.longitude));
        o.addProperty("magnitud", a.magnitude);
        o.addProperty("profundidad", depth(a.depthKm));
        o.addProperty("fecha", a.dateTime);
        o.addProperty("url_imagen", a.imageUrl);
        return o;
    }

    /** LastEarthquakeAlert (FeedResponse.last_alert). */
    private JsonObject lastEarthquakeAlert(Store.Alert a) {
        JsonObject o = new JsonObject();
        o.addProperty("id_notificacion", a.id);
        o.addProperty("intensidad", a.intensity);
        o.addProperty("mensaje", a.message);
        o.addProperty("mensaje_original", a.message);
        o.addProperty("guid_alert", a.guid);
        o.addProperty("fecha", a.dateTime);
        o.addProperty("magnitud", a.magnitude);
        o.addProperty("laltitud", a.latitude);
        o.addProperty("longitud", a.longitude);
        o.addProperty("profundidad", depth(a.depthKm));
        o.addProperty("url_imagen", a.imageUrl);
        return o;
    }

    /** LastAlert (HomeFeedResponse); infoEarthquake only once the alert has its earthquake. */
    private JsonObject lastAlert(Store.Alert a) {
        JsonObject o = new JsonObject();
        o.addProperty("intensidad", a.intensity);
        o.addProperty("mensaje", a.message);
        o.addProperty("fecha", a.dateTime);
        Store.Earthquake e = a.earthquakeToken == null ? null : store.earthquake(a.earthquakeToken);
        if (e != null) {
            o.add("infoEarthquake", welvavoSismo(e));
        }
        return o;
    }

    /** com.welvavo.main.response.NotificationResponse. */
    private JsonObject welvavoNotification(Store.Notification n) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", n.id);
        o.addProperty("Message", n.message);
        o.addProperty("Date", n.dateTime);
        return o;
    }

    /** NotificacionResponse, and LastNotification (FeedResponse.last_notification). */
    private JsonObject fenvevoNotification(Store.Notification n) {
        JsonObject o = new JsonObject();
        o.addProperty("id_notificacion", n.id);
        o.addProperty("mensaje", n.message);
        o.addProperty("fecha", n.dateTime);
        return o;
    }

    /** LastNew (FeedResponse.last_new). */
    private JsonObject lastNew(Store.News n) {
        JsonObject o = new JsonObject();
        o.addProperty("id_noticia", n.id);
        o.addProperty("title", n.title);
        o.addProperty("link", n.link);
        o.addProperty("pubDate", pubDate(n.dateTime));
        o.addProperty("description", n.description);
        o.addProperty("token", n.token);
        return o;
    }

    /** NoticiaResponse: the home card reads titulo, descripcion, urlImagenNoti; lists, title. */
    private JsonObject noticia(Store.News n) {
        JsonObject o = new JsonObject();
        o.addProperty("id_noticia", n.id);
        o.addProperty("titulo", n.title);
        o.addProperty("title", n.title);
        o.addProperty("descripcion", n.description);
        o.addProperty("link", n.link);
        o.addProperty("pubDate", pubDate(n.dateTime));
        o.addProperty("urlImage", n.imageUrl);
        o.addProperty("urlImagenNoti", n.imageUrl);
        return o;
    }

    /** CentrosResponse. */
    private JsonObject centro(Store.Centre c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("titulo", c.title);
        o.addProperty("descripcion", c.description);
        o.addProperty("tipo", c.type);
        o.addProperty("laltitud", c.latitude);
        o.addProperty("longitud", c.longitude);
        return o;
    }

    /** DeviceDetailResponse (both front ends). */
    private JsonObject deviceDetail(Store.Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("id_dispositivo", d.id);
        o.addProperty("version_so", d.versionSo);
        o.addProperty("version", d.version);
        o.addProperty("token", d.token);
        return o;
    }

    /** RequestConfiguracion. */
    private JsonObject configuracion(int userId, Store.Settings s) {
        JsonObject o = new JsonObject();
        o.addProperty("id_usuario", userId);
        o.addProperty("notificar", s.notificar);
        o.addProperty("avisos", s.avisos);
        o.addProperty("todos", s.todos);
        o.addProperty("mayor_tres", s.mayorTres);
        o.addProperty("mayor_cinco", s.mayorCinco);
        o.addProperty("simulacro", s.simulacro);
        return o;
    }

    // Helpers.

    private static <T> List<T> latest(List<T> newestFirst) {
        return newestFirst.subList(0, Math.min(LATEST, newestFirst.size()));
    }

    private static <T> JsonArray array(List<T> items, Function<T, JsonObject> toJson) {
        JsonArray array = new JsonArray();
        for (T item : items) {
            array.add(toJson.apply(item));
        }
        return array;
    }

    private Reply json(JsonElement body) {
        return new Reply(200, JSON, gson.toJson(body));
    }

    /** JsonResponse, the {"mensaje"} body that most calls answer with, refusals included. */
    private Reply message(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("mensaje", message);
        return new Reply(status, JSON, gson.toJson(o));
    }

    private static JsonObject body(HttpExchange ex) throws IOException, Store.Refusal {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (JsonParseException ignored) {
            // answered below
        }
        throw new Store.Refusal(400, "El cuerpo debe ser un objeto JSON");
    }

    /** A string or number member as text; null when missing or null. */
    private static String text(JsonObject o, String key) throws Store.Refusal {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (!e.isJsonPrimitive()) {
            throw new Store.Refusal(400, key + " debe ser un valor simple");
        }
        return e.getAsString();
    }

    /** An integer sent as a number or a string; null when missing, empty or "null". */
    private static Integer integer(JsonObject o, String key) throws Store.Refusal {
        String s = text(o, key);
        if (Store.isBlank(s) || s.equals("null")) {
            return null;
        }
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            throw new Store.Refusal(400, key + " debe ser un entero: " + s);
        }
    }

    private static int requiredInt(JsonObject o, String key) throws Store.Refusal {
        Integer value = integer(o, key);
        if (value == null) {
            throw new Store.Refusal(400, "Falta " + key);
        }
        return value;
    }

    private static int flag(JsonObject o, String key, int fallback) throws Store.Refusal {
        Integer value = integer(o, key);
        return value == null ? fallback : value;
    }

    private static Double decimal(JsonObject o, String key) throws Store.Refusal {
        String s = text(o, key);
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            throw new Store.Refusal(400, key + " debe ser un número: " + s);
        }
    }

    /**
     * Matches a path against a template whose "{}" segments are parameters, and returns them
     * decoded; null when the path doesn't match.
     */
    private static String[] params(String template, String path) {
        String[] want = template.split("/", -1);
        String[] got = path.split("/", -1);
        if (want.length != got.length) {
            return null;
        }
        List<String> values = new ArrayList<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("{}")) {
                if (got[i].isEmpty()) {
                    return null;
                }
                values.add(URLDecoder.decode(got[i].replace("+", "%2B"), StandardCharsets.UTF_8));
            } else if (!want[i].equals(got[i])) {
                return null;
            }
        }
        return values.toArray(new String[0]);
    }

    private static int pathInt(String value) throws Store.Refusal {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Store.Refusal(400, "Se esperaba un entero: " + value);
        }
    }

    /** Day, month (1-12) and year, in the order of both front ends' paths. */
    private static LocalDate date(String[] dayMonthYear) throws Store.Refusal {
        try {
            return LocalDate.of(pathInt(dayMonthYear[2]), pathInt(dayMonthYear[1]),
                    pathInt(dayMonthYear[0]));
        } catch (DateTimeException e) {
            throw new Store.Refusal(400, "Fecha inválida: " + String.join("/", dayMonthYear));
        }
    }

    private static String depth(double km) {
        return (km == Math.rint(km) ? Long.toString((long) km) : Double.toString(km)) + " km";
    }

    /** RSS date, the form AdapterNoticia parses ("EEE, d MMM yyyy HH:mm:ss z"). */
    private static String pubDate(String dateTime) {
        return PUB_DATE.format(LocalDateTime.parse(dateTime).atZone(DATA_ZONE));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\"", "&quot;");
    }
}
