// Backend stand-in (stubs/, not part of the app): the endpoints the app calls (see
// /work/shared/notes/backend.md and the Retrofit interfaces) and the work behind them, on the Store.
package standin.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.google.ical.compat.javautil.DateIterator;
import com.google.ical.compat.javautil.DateIteratorFactory;

import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Api {
    /** One request, as the HTTP layer hands it over. */
    record Req(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
        JsonNode json() throws Exception {
            return body.length == 0 ? Store.JSON.createObjectNode() : Store.JSON.readTree(body);
        }

        Map<String, String> form() {
            return BackendStandIn.params(new String(body, StandardCharsets.UTF_8));
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }
    }

    /** One answer; location is set for redirects. */
    record Resp(int status, String type, byte[] body, String location) {
        static Resp json(int status, JsonNode body) {
            return new Resp(status, body instanceof ObjectNode o && o.has("data") ? "application/vnd.api+json" : "application/json",
                    body.toString().getBytes(StandardCharsets.UTF_8), null);
        }

        static Resp status(int status) {
            return new Resp(status, null, new byte[0], null);
        }

        static Resp error(int status, String title) {
            ObjectNode body = Store.JSON.createObjectNode();
            body.putArray("errors").addObject().put("status", String.valueOf(status)).put("title", title);
            return json(status, body);
        }
    }

    private interface Handler {
        Resp handle(Req r, ObjectNode account, String[] g) throws Exception;
    }

    /** auth: 'B' a Bearer token, 'L' a legacy "Token token=" or Bearer token, ' ' none. */
    private record Route(String method, Pattern path, char auth, Handler handler) {}

    private record Session(String account, long expiresAt) {}

    static final String BEAMER_KEY = "standin-beamer-key";
    private static final String ATTACHMENTS = "attachments";
    private static final String CALENDAR = "private-channel.calendar.";
    private static final DateTimeFormatter ICAL_LOCAL = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'");

    final Store store = new Store();
    final String base;
    final PusherStandIn pusher;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>(), legacyTokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Instant> beamerSeen = new HashMap<>();
    /** Closing times of a series edited on their own, with the start the series gave them: they keep their own values. */
    private final Map<String, Instant> editedOccurrences = new HashMap<>();
    private ObjectNode featureToggles;
    private ArrayNode news;
    volatile long tokenLifetimeSeconds = 3600;

    Api(String base, PusherStandIn pusher, JsonNode seed) {
        this.base = base;
        this.pusher = pusher;
        featureToggles = (ObjectNode) seed.get("feature_toggles");
        String zone = seed.path("data").get(0).path("attributes").path("time_zone").asText("Europe/Berlin");
        news = (ArrayNode) resolveTimes(seed.get("news").deepCopy(), ZoneId.of(zone));
        store.onPut = r -> {
            // The v1 converter reads customers by these names.
            ObjectNode a = Store.attrs(r);
            if (r.get("type").asText().equals("customers")) a.put("first_name", a.path("given_name").asText(null))
                    .put("last_name", a.path("surname").asText(null)).put("email", a.path("emails").path(0).path("value").asText(null))
                    .put("phone", a.path("phones").path(0).path("value").asText(null));
        };
        for (JsonNode r : seed.get("data")) {
            ObjectNode res = (ObjectNode) resolveTimes(r.deepCopy(), ZoneId.of(zone));
            if (res.get("type").asText().equals("appointments")) derive(res);
            store.put(res);
        }
        routes();
    }

    /** Seed times like "@+1d10:30" are that day and time, counted from today, in the merchant's zone. */
    private static JsonNode resolveTimes(JsonNode node, ZoneId zone) {
        Matcher m = Pattern.compile("@([+-]\\d+)d(\\d\\d):(\\d\\d)").matcher(node.asText());
        if (node.isTextual() && m.matches()) {
            return TextNode.valueOf(Store.format(LocalDate.now(zone).plusDays(Long.parseLong(m.group(1)))
                    .atTime(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))).atZone(zone).toInstant()));
        }
        if (node instanceof ObjectNode o) o.fields().forEachRemaining(e -> e.setValue(resolveTimes(e.getValue(), zone)));
        if (node instanceof ArrayNode a) for (int i = 0; i < a.size(); i++) a.set(i, resolveTimes(a.get(i), zone));
        return node;
    }

    private void route(String method, String path, char auth, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), auth, handler));
    }

    synchronized Resp handle(Req r) throws Exception {
        String path = r.path().replaceAll("^/+|/+$", "");
        for (Route route : routes) {
            Matcher m = route.path().matcher(path);
            if (!route.method().equals(r.method()) || !m.matches()) continue;
            ObjectNode account = route.auth() == ' ' ? null : account(r.header("Authorization"), route.auth() == 'L');
            if (route.auth() != ' ' && account == null) return Resp.error(401, "Unauthorized");
            String[] groups = new String[m.groupCount()];
            for (int i = 0; i < groups.length; i++) groups[i] = m.group(i + 1);
            return route.handler().handle(r, account, groups);
        }
        return Resp.error(404, "Not found: " + r.method() + " " + path);
    }

    private ObjectNode account(String authorization, boolean legacy) {
        if (authorization == null) return null;
        String[] parts = authorization.split(" ", 2);
        if (parts.length == 2 && parts[0].equalsIgnoreCase("Bearer")) {
            Session s = sessions.get(parts[1]);
            return s == null || Instant.now().getEpochSecond() >= s.expiresAt() ? null : store.get("merchant_accounts", s.account());
        }
        if (legacy && parts.length == 2 && parts[1].startsWith("token=")) {
            return store.get("merchant_accounts", legacyTokens.get(parts[1].substring(6)));
        }
        return null;
    }

    private String id() {
        return UUID.randomUUID().toString();
    }

    private Resp doc(int status, Object data, Req r) {
        return Resp.json(status, store.document(data, r.query(), base + r.path().replaceAll("^/+", "")));
    }

    private Resp single(ObjectNode res, Req r) {
        return res == null || Store.isDeleted(res) ? Resp.error(404, "Not found") : doc(200, res, r);
    }

    private Set<String> merchantsOf(ObjectNode account) {
        Set<String> ids = new LinkedHashSet<>();
        account.path("attributes").path("roles").forEach(role -> ids.add(role.path("merchant").asText()));
        return ids;
    }

    private Set<String> accountsOf(String merchantId) {
        Set<String> ids = new HashSet<>();
        for (ObjectNode a : store.all("merchant_accounts")) if (merchantsOf(a).contains(merchantId)) ids.add(a.get("id").asText());
        return ids;
    }

    private ObjectNode merchant(ObjectNode res, ObjectNode account) {
        String id = Store.relId(res, "merchant");
        return store.get("merchants", id != null ? id : merchantsOf(account).iterator().next());
    }

    private ZoneId zone(ObjectNode merchant) {
        return ZoneId.of(merchant.path("attributes").path("time_zone").asText("UTC"));
    }

    /** A new resource from a request body; it belongs to the account's merchant unless it names one. */
    private ObjectNode created(Req r, String type, ObjectNode account) throws Exception {
        ObjectNode res = Store.fromBody(r.json().path("data"), type, id());
        if (Store.relId(res, "merchant") == null && !type.equals("customer_notes")) {
            Store.rels(res).put("merchant", Store.ref("merchants", merchant(res, account).get("id").asText()));
        }
        return res;
    }

    /** Takes a request body's attributes and relationships onto a stored resource; a null never clears the times or the merchant. */
    private static ObjectNode merge(ObjectNode res, JsonNode data) {
        ObjectNode in = Store.fromBody(data, res.get("type").asText(), res.get("id").asText());
        in.get("attributes").fields().forEachRemaining(e -> {
            if (!e.getValue().isNull() || !e.getKey().matches("created_at|updated_at")) Store.attrs(res).set(e.getKey(), e.getValue());
        });
        in.get("relationships").fields().forEachRemaining(e -> {
            if (!e.getValue().isNull() || !e.getKey().equals("merchant")) Store.rels(res).set(e.getKey(), e.getValue());
        });
        return res;
    }

    private ObjectNode existing(String type, String id) {
        ObjectNode res = store.get(type, id);
        return res == null || Store.isDeleted(res) ? null : res;
    }

    private void routes() {
        // ---- tokens and accounts ----
        route("POST", "v2/tokens", ' ', (r, a, g) -> {
            Map<String, String> form = r.form();
            String grant = r.query().getOrDefault("grant_type", "");
            ObjectNode account = switch (grant) {
                case "password" -> login(form.get("username"), form.get("password"));
                case "refresh_token" -> store.get("merchant_accounts", refreshTokens.get(String.valueOf(form.get("refresh_token"))));
                default -> account(r.header("Authorization"), false);
            };
            if (account == null) {
                return Resp.json(401, Store.JSON.createObjectNode().put("error", "invalid_grant").put("error_description", "Wrong credentials"));
            }
            return Resp.json(200, token(account));
        });
        route("POST", "api/merchant/me/authenticate", ' ', (r, a, g) -> {
            JsonNode body = r.json();
            ObjectNode account = login(body.path("email").asText(null), body.path("password").asText(null));
            if (account == null) return Resp.json(401, Store.JSON.createObjectNode().put("error", "Wrong credentials"));
            String token = id().replace("-", "");
            legacyTokens.put(token, account.get("id").asText());
            ObjectNode out = Store.JSON.createObjectNode().put("authentication_token", token).put("urban_airship_alias", account.get("id").asText());
            ArrayNode providers = out.putArray("service_providers");
            for (String mid : merchantsOf(account)) {
                JsonNode m = store.get("merchants", mid).get("attributes");
                providers.addObject().put("id", mid).put("uuid", mid).put("name", m.path("name").asText())
                        .put("time_zone", m.path("time_zone").asText()).put("country", m.path("address").path("country").asText(null));
            }
            return Resp.json(200, out);
        });
        route("GET", "api/merchant/feature_toggles", 'L', (r, a, g) -> Resp.json(200, featureToggles));
        route("GET", "v2/merchant_accounts/me", 'B', (r, a, g) -> doc(200, a, r));
        route("GET", "v2/merchant_accounts", 'B', (r, a, g) -> doc(200, store.query("merchant_accounts", r.query()), r));
        route("PATCH", "v2/merchant_accounts/([^/]+)", 'B', (r, a, g) -> {
            if (!a.get("id").asText().equals(g[0])) return Resp.error(403, "Forbidden");
            a.put("device_token", r.json().path("data").path("attributes").path("device_token").asText(null));
            return doc(200, store.put(a), r);
        });
        route("GET", "v2/merchants", 'B', (r, a, g) -> {
            List<ObjectNode> list = store.query("merchants", r.query());
            list.removeIf(m -> !merchantsOf(a).contains(m.get("id").asText()));
            return doc(200, list, r);
        });
        route("GET", "v2/organizations/([^/]+)", 'B', (r, a, g) -> single(store.get("organizations", g[0]), r));

        // ---- catalogue ----
        for (String type : List.of("services", "service_categories", "resources", "customer_tags", "customer_attribute_definitions")) {
            route("GET", "v2/" + type, 'B', (r, a, g) -> doc(200, store.query(type, r.query()), r));
            route("GET", "v2/" + type + "/([^/]+)", 'B', (r, a, g) -> single(store.get(type, g[0]), r));
        }

        // ---- customers and notes ----
        for (String type : List.of("customers", "customer_notes")) {
            route("GET", "v2/" + type, 'B', (r, a, g) -> doc(200, store.query(type, r.query()), r));
            route("GET", "v2/" + type + "/([^/]+)", 'B', (r, a, g) -> single(store.get(type, g[0]), r));
            route("POST", "v2/" + type, 'B', (r, a, g) -> {
                ObjectNode res = created(r, type, a);
                if (type.equals("customer_notes") && !Store.rels(res).has("merchant_account")) {
                    Store.rels(res).put("merchant_account", Store.ref("merchant_accounts", a.get("id").asText()));
                }
                return doc(201, store.put(res), r);
            });
            route("PATCH", "v2/" + type + "/([^/]+)", 'B', (r, a, g) -> {
                ObjectNode res = existing(type, g[0]);
                return res == null ? Resp.error(404, "Not found") : doc(200, store.put(merge(res, r.json().path("data"))), r);
            });
            route("DELETE", "v2/" + type + "/([^/]+)", 'B', (r, a, g) -> {
                ObjectNode res = existing(type, g[0]);
                if (res == null) return Resp.error(404, "Not found");
                Store.attrs(res).put("deleted", true);
                store.put(res);
                return Resp.status(204);
            });
        }
        route("POST", "v2/customers/upsert", 'B', (r, a, g) -> {
            ObjectNode in = created(r, "customers", a);
            Set<String> contacts = contacts(in);
            for (ObjectNode c : store.all("customers")) {
                if (!Store.isDeleted(c) && !Collections.disjoint(contacts(c), contacts)) {
                    return doc(200, store.put(merge(c, r.json().path("data"))), r);
                }
            }
            return doc(201, store.put(in), r);
        });

        // ---- appointments ----
        route("GET", "v2/appointments", 'B', (r, a, g) -> doc(200, store.query("appointments", r.query()), r));
        route("GET", "v2/appointments/([^/]+)", 'B', (r, a, g) -> single(store.get("appointments", g[0]), r));
        route("POST", "v2/appointments", 'B', (r, a, g) -> {
            ObjectNode appointment = created(r, "appointments", a);
            Store.attrs(appointment).put("state", "accepted").put("state_changed_by", "employee").put("deleted", false).put("no_show", false);
            List<ObjectNode> series = createSeries(appointment);
            return doc(201, series.get(0), r);
        });
        route("PATCH", "v2/appointments/([^/]+)", 'B', (r, a, g) -> {
            ObjectNode appointment = existing("appointments", g[0]);
            return appointment == null ? Resp.error(404, "Not found")
                    : doc(200, updateAppointment(appointment, r.json().path("data"), r.query().getOrDefault("strategy", "only_this")), r);
        });
        route("PATCH", "v2/appointments/([^/]+)/(accept|cancel|move)", 'B', (r, a, g) -> {
            ObjectNode appointment = existing("appointments", g[0]);
            if (appointment == null) return Resp.error(404, "Not found");
            Set<String> before = days(appointment);
            ObjectNode attrs = Store.attrs(appointment), meta = (ObjectNode) appointment.get("meta");
            boolean pending = "pending".equals(attrs.path("state").asText());
            switch (g[1]) {
                case "accept" -> {
                    if (!pending) return Resp.error(422, "Only a pending appointment can be accepted");
                    attrs.put("state", "accepted").put("state_changed_by", "employee");
                    meta.put("action_required", false).put("waiting_for_customer", false);
                }
                case "cancel" -> {
                    attrs.put("state", "canceled").put("state_changed_by", "employee");
                    appointment.put("cancel_reason", r.json().path("data").path("meta").path("reason").asText(null));
                    meta.put("action_required", false).put("waiting_for_customer", false);
                }
                default -> {
                    Instant start = Store.time(r.json().path("data").path("attributes").path("starts_at").asText(null));
                    if (start == null) return Resp.error(422, "starts_at is missing");
                    attrs.put("starts_at", Store.format(start));
                    // A moved request is a new proposal: now it waits for the customer.
                    if (pending) meta.put("action_required", false).put("waiting_for_customer", true);
                }
            }
            saveAppointment(appointment, "appointments.v2.updated", before);
            return doc(200, appointment, r);
        });
        route("DELETE", "v2/appointments/([^/]+)", 'B', (r, a, g) -> {
            ObjectNode appointment = existing("appointments", g[0]);
            if (appointment == null) return Resp.error(404, "Not found");
            for (ObjectNode target : targets(appointment, r.query().getOrDefault("strategy", "only_this"))) {
                Set<String> before = days(target);
                Store.attrs(target).put("deleted", true);
                saveAppointment(target, "appointments.v2.deleted", before);
            }
            return Resp.status(204);
        });

        // ---- closing times and their templates ----
        route("GET", "v2/closing_times", 'B', (r, a, g) -> doc(200, store.query("closing_times", r.query()), r));
        route("GET", "v2/closing_times/([^/]+)", 'B', (r, a, g) -> single(store.get("closing_times", g[0]), r));
        route("POST", "v2/closing_times", 'B', (r, a, g) -> {
            ObjectNode closing = created(r, "closing_times", a);
            Store.rels(closing).remove("closing_time_template");
            if (Store.time(Store.attr(closing, "starts_at")) == null || Store.time(Store.attr(closing, "ends_at")) == null) {
                return Resp.error(422, "starts_at and ends_at are required");
            }
            saveClosingTime(closing, "closing_times.v1.created", Set.of());
            return doc(201, closing, r);
        });
        route("PATCH", "v2/closing_times/([^/]+)", 'B', (r, a, g) -> {
            ObjectNode closing = existing("closing_times", g[0]);
            if (closing == null) return Resp.error(404, "Not found");
            Set<String> before = days(closing);
            String template = Store.relId(closing, "closing_time_template");
            if (template != null) editedOccurrences.putIfAbsent(g[0], Store.time(Store.attr(closing, "starts_at")));
            merge(closing, r.json().path("data"));
            if (template != null) Store.rels(closing).put("closing_time_template", Store.ref("closing_time_templates", template));
            saveClosingTime(closing, "closing_times.v1.updated", before);
            return doc(200, closing, r);
        });
        route("DELETE", "v2/closing_times/([^/]+)", 'B', (r, a, g) -> {
            ObjectNode closing = existing("closing_times", g[0]);
            if (closing == null) return Resp.error(404, "Not found");
            deleteClosingTime(closing);
            return Resp.status(204);
        });
        route("POST", "v2/closing_time_templates", 'B', (r, a, g) -> {
            ObjectNode template = created(r, "closing_time_templates", a);
            if (Store.time(Store.attr(template, "starts_at")) == null || Store.attr(template, "recurrence_rule") == null) {
                return Resp.error(422, "starts_at and recurrence_rule are required");
            }
            store.put(template);
            expandTemplate(template);
            return doc(201, template, r);
        });
        route("PATCH", "v2/closing_time_templates/([^/]+)", 'B', (r, a, g) -> {
            ObjectNode template = store.get("closing_time_templates", g[0]);
            if (template == null) return Resp.error(404, "Not found");
            JsonNode data = r.json().path("data");
            String start = Store.attr(template, "starts_at");
            merge(template, data);
            // The app sends no start when it only ends a series; the series keeps its start then.
            if (Store.attr(template, "starts_at") == null) Store.attrs(template).put("starts_at", start);
            store.put(template);
            expandTemplate(template);
            return doc(200, template, r);
        });
        route("DELETE", "v2/closing_time_templates/([^/]+)", 'B', (r, a, g) -> {
            ObjectNode template = store.get("closing_time_templates", g[0]);
            if (template == null) return Resp.error(404, "Not found");
            occurrences(template).forEach(this::deleteClosingTime);
            store.remove(template);
            return Resp.status(204);
        });

        // ---- bookable ranges ----
        route("GET", "v2/(merchant|resource)_bookable_ranges", 'B', (r, a, g) -> {
            String mid = r.query().get("filter[merchant]");
            ObjectNode merchant = store.get("merchants", mid);
            Instant from = Store.time(r.query().get("filter[period.starts_at.gt]")), to = Store.time(r.query().get("filter[period.ends_at.lt]"));
            if (merchant == null || from == null || to == null) return Resp.error(422, "merchant and period filters are required");
            List<ObjectNode> list = new ArrayList<>();
            if (g[0].equals("merchant")) {
                list.add(ranges("merchant_bookable_ranges", mid, merchant, merchant, from, to));
            } else {
                for (ObjectNode res : store.query("resources", Map.of("filter[merchant]", mid, "filter[deleted]", "false"))) {
                    list.add(ranges("resource_bookable_ranges", res.get("id").asText(), merchant, res, from, to));
                }
            }
            return doc(200, list, r);
        });

        // ---- messaging (v1) ----
        route("GET", "v1/conversations", 'B', (r, a, g) -> {
            List<ObjectNode> list = store.query("conversations", r.query());
            list.removeIf(c -> !visible(c, a));
            list.forEach(c -> readMeta(c, a));
            return doc(200, list, r);
        });
        route("GET", "v1/conversations/([^/]+)", 'B', (r, a, g) -> {
            ObjectNode c = store.get("conversations", g[0]);
            return c == null || !visible(c, a) ? Resp.error(404, "Not found") : doc(200, readMeta(c, a), r);
        });
        route("POST", "v1/conversations", 'B', (r, a, g) -> createConversation(r, a));
        route("GET", "v1/messages", 'B', (r, a, g) -> {
            List<ObjectNode> list = store.query("messages", r.query());
            list.removeIf(m -> !visible(store.get("conversations", Store.relId(m, "conversation")), a));
            return doc(200, list, r);
        });
        route("GET", "v1/messages/([^/]+)", 'B', (r, a, g) -> single(store.get("messages", g[0]), r));
        route("POST", "v1/messages", 'B', (r, a, g) -> {
            ObjectNode message = Store.fromBody(r.json().path("data"), "messages", id());
            ObjectNode conversation = store.get("conversations", Store.relId(message, "conversation"));
            if (conversation == null || !visible(conversation, a)) return Resp.error(422, "Unknown conversation");
            if (Store.attr(message, "content") == null || Store.attr(message, "content").isBlank()) return Resp.error(422, "content is required");
            Store.rels(message).put("sender", Store.ref("merchant_accounts", a.get("id").asText()));
            postMessage(conversation, message);
            markRead(conversation, a, Store.attr(message, "created_at"));
            return doc(201, message, r);
        });
        route("PATCH", "v1/messages/([^/]+)/read", 'B', (r, a, g) -> {
            ObjectNode message = store.get("messages", g[0]);
            if (message == null) return Resp.error(404, "Not found");
            markRead(store.get("conversations", Store.relId(message, "conversation")), a, Store.attr(message, "created_at"));
            return doc(200, message, r);
        });
        route("POST", "v1/pusher/auth", 'B', (r, a, g) -> {
            Map<String, String> form = r.form();
            String channel = form.get("channel_name"), socket = form.get("socket_id");
            if (channel == null || socket == null || !mayListen(a, channel)) return Resp.error(403, "Forbidden");
            return Resp.json(200, Store.JSON.createObjectNode().put("auth", PusherStandIn.auth(socket, channel)));
        });

        // ---- documents and uploads ----
        route("PUT", "direct/generate", 'B', (r, a, g) -> {
            JsonNode body = r.json();
            ObjectNode document = Store.resource(ATTACHMENTS, id());
            Store.attrs(document).put("file_name", body.path("filename").asText("file")).put("content_type", body.path("file_type").asText())
                    .put("is_public", body.path("is_public").asBoolean()).put("attachment_label", "Attachments").put("deletable", true)
                    .set("entities", body.path("entities"));
            Store.rels(document).put("merchant", Store.ref("merchants", body.path("oid").asText()));
            document.put("upload_secret", id());
            store.put(document);
            String did = document.get("id").asText();
            ObjectNode out = Store.JSON.createObjectNode().put("id", did).put("oid", body.path("oid").asText())
                    .put("upload_url", base + "uploads/" + did + "?signature=" + document.get("upload_secret").asText())
                    .put("file_type", body.path("file_type").asText());
            out.set("entities", body.path("entities"));
            return Resp.json(200, out);
        });
        route("PUT", "uploads/([^/]+)", ' ', (r, a, g) -> {
            ObjectNode document = store.get(ATTACHMENTS, g[0]);
            if (document == null || !document.get("upload_secret").asText().equals(r.query().get("signature"))) return Resp.error(403, "Forbidden");
            files.put(g[0], r.body());
            Store.attrs(document).put("url", fileUrl(document)).put("size", r.body().length);
            store.put(document);
            return Resp.status(200);
        });
        route("GET", "files/[^/]+/([^/]+)/[^/]+", ' ', (r, a, g) -> {
            ObjectNode document = store.get(ATTACHMENTS, g[0]);
            return document == null || !files.containsKey(g[0]) ? Resp.error(404, "Not found")
                    : new Resp(200, Store.attr(document, "content_type"), files.get(g[0]), null);
        });
        route("GET", "v1/([^/]+)/documents", 'B', (r, a, g) -> {
            ObjectNode out = Store.JSON.createObjectNode();
            ArrayNode list = out.putArray("documents");
            Set<String> entities = Set.of(r.query().getOrDefault("entity_ids", "").split(","));
            for (ObjectNode d : documents(g[0], r.query().get("scope"), entities)) {
                list.addObject().put("id", d.get("id").asText()).put("url", fileUrl(d)).put("original_filename", Store.attr(d, "file_name"));
            }
            return Resp.json(200, out);
        });
        route("GET", "v1/([^/]+)/documents/last", ' ', (r, a, g) -> {
            List<ObjectNode> found = documents(g[0], r.query().get("scope"), Set.of(r.query().getOrDefault("entity_id", "")));
            return found.isEmpty() ? Resp.error(404, "Not found") : new Resp(302, null, new byte[0], fileUrl(found.get(found.size() - 1)));
        });
        route("GET", "v1/([^/]+)/documents/([^/]+)", ' ', (r, a, g) -> {
            ObjectNode d = store.get(ATTACHMENTS, g[1]);
            return d == null || !files.containsKey(g[1]) ? Resp.error(404, "Not found") : new Resp(302, null, new byte[0], fileUrl(d));
        });
        route("DELETE", "v1/([^/]+)/documents/([^/]+)", 'L', (r, a, g) -> {
            ObjectNode d = store.get(ATTACHMENTS, g[1]);
            if (d == null) return Resp.error(404, "Not found");
            store.remove(d);
            files.remove(g[1]);
            for (ObjectNode appointment : store.all("appointments")) {
                ArrayNode refs = (ArrayNode) Store.rels(appointment).get(ATTACHMENTS);
                if (refs != null && refs.toString().contains(g[1])) {
                    Store.rels(appointment).putArray(ATTACHMENTS).addAll(
                            Store.refs(appointment, ATTACHMENTS).stream().filter(x -> !x.endsWith(g[1])).map(TextNode::valueOf).toList());
                    saveAppointment(appointment, "appointments.v2.updated", days(appointment));
                }
            }
            return Resp.status(204);
        });

        // ---- customer history, news ----
        route("GET", "merchant/api/customers/([^/]+)/events", 'L', (r, a, g) -> customerEvents(g[0]));
        route("GET", "v0/unread/count", ' ', (r, a, g) -> {
            if (!BEAMER_KEY.equals(r.header("Beamer-Api-Key"))) return Resp.json(401, Store.JSON.createObjectNode().put("error", "Invalid API key"));
            String user = r.query().getOrDefault("userId", "");
            Instant seen = beamerSeen.getOrDefault(user, Instant.EPOCH);
            long count = 0;
            for (JsonNode post : news) if (Store.time(post.path("date").asText()).isAfter(seen)) count++;
            return Resp.json(200, Store.JSON.createObjectNode().put("count", count).put("url", base + "news?user=" + user));
        });
        route("GET", "news", ' ', (r, a, g) -> {
            beamerSeen.put(r.query().getOrDefault("user", ""), Instant.now());
            StringBuilder html = new StringBuilder("<html><body><h1>News</h1>");
            for (JsonNode post : news) html.append("<h2>").append(post.path("title").asText()).append("</h2><p>").append(post.path("text").asText()).append("</p>");
            return new Resp(200, "text/html", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), null);
        });
    }

    // ---- accounts and tokens ----

    private ObjectNode login(String email, String password) {
        for (ObjectNode account : store.all("merchant_accounts")) {
            if (account.path("attributes").path("email").asText().equalsIgnoreCase(String.valueOf(email))
                    && account.path("password").asText().equals(password)) return account;
        }
        return null;
    }

    private ObjectNode token(ObjectNode account) {
        Base64.Encoder b64 = Base64.getEncoder();
        long expiresAt = Instant.now().getEpochSecond() + tokenLifetimeSeconds;
        String id = account.get("id").asText();
        // Sessions are found by the whole token string and never verified. Unlike an HS256 JWT,
        // whose third part is an HMAC-SHA256 of the header and payload, this token's third part is
        // random. All three parts also use padded standard Base64, where a JWT uses unpadded
        // base64url.
        String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64.encodeToString(Store.JSON.createObjectNode().put("id", id).put("exp", expiresAt).toString().getBytes(StandardCharsets.UTF_8));
        String access = header + "." + payload + "." + b64.encodeToString(id().getBytes(StandardCharsets.UTF_8));
        String refresh = id();
        sessions.put(access, new Session(id, expiresAt));
        refreshTokens.put(refresh, id);
        ObjectNode token = Store.JSON.createObjectNode().put("access_token", access).put("token_type", "Bearer")
                .put("expires_in", tokenLifetimeSeconds).put("refresh_token", refresh);
        token.putObject("keys").put("BACKEND_CLIENT_SECRET", "standin-client-secret").put("UA_GCM_SENDER", "standin-gcm-sender")
                .put("UA_APP_KEY", "standin-ua-key").put("UA_APP_SECRET", "standin-ua-secret").put("SEGMENT_IO_KEY", "standin-segment-key")
                .put("PUSHER_APP_KEY", PusherStandIn.APP_KEY).put("BEAMER_USER_ID", id).put("BEAMER_KEY", BEAMER_KEY);
        return token;
    }

    // ---- test hooks (BackendStandIn) ----

    synchronized void setFreeProduct(boolean free) {
        for (ObjectNode organization : store.all("organizations")) {
            ObjectNode toggles = Store.attrs(organization).has("feature_toggles")
                    ? (ObjectNode) Store.attrs(organization).get("feature_toggles") : Store.attrs(organization).putObject("feature_toggles");
            toggles.put("free_product", free);
            store.put(organization);
        }
    }

    synchronized byte[] file(String documentId) {
        return files.get(documentId);
    }

    synchronized ObjectNode change(String type, String id, String attributesJson) throws Exception {
        ObjectNode res = store.get(type, id);
        Set<String> before = days(res);
        Store.attrs(res).setAll((ObjectNode) Store.JSON.readTree(attributesJson));
        switch (type) {
            case "appointments" -> saveAppointment(res, "appointments.v2.updated", before);
            case "closing_times" -> saveClosingTime(res, "closing_times.v1.updated", before);
            default -> store.put(res);
        }
        return res;
    }

    synchronized ObjectNode receiveMessage(String conversationId, String content) {
        ObjectNode conversation = store.get("conversations", conversationId);
        ObjectNode message = Store.resource("messages", id());
        Store.attrs(message).put("content", content);
        for (ObjectNode p : store.related(conversation, "participants")) {
            for (String group : Store.refs(p, "group")) if (group.startsWith("customers:")) Store.rels(message).put("sender", group);
        }
        postMessage(conversation, message);
        return message;
    }

    synchronized void keepTokens(Api before) {
        synchronized (before) {
            sessions.putAll(before.sessions);
            refreshTokens.putAll(before.refreshTokens);
            legacyTokens.putAll(before.legacyTokens);
        }
    }

    synchronized void revokeTokens(boolean refreshTokensToo) {
        sessions.clear();
        if (refreshTokensToo) refreshTokens.clear();
    }

    // ---- calendar ----

    /** The calendar days (merchant's zone, yyyy-MM-dd) an appointment or closing time touches. */
    private Set<String> days(ObjectNode event) {
        Set<String> days = new TreeSet<>();
        Instant from = Store.time(Store.attr(event, "starts_at")), to = Store.time(Store.attr(event, "ends_at"));
        ObjectNode merchant = store.get("merchants", Store.relId(event, "merchant"));
        if (from == null || merchant == null) return days;
        ZoneId zone = zone(merchant);
        for (LocalDate d = from.atZone(zone).toLocalDate(); to != null && d.atStartOfDay(zone).toInstant().isBefore(to) || days.isEmpty(); d = d.plusDays(1)) {
            days.add(d.toString());
        }
        return days;
    }

    /** Tells the Pusher stand-in of a change, on the calendar channels of the event's merchant and days. */
    private void publishCalendar(String event, ObjectNode res, Set<String> before) {
        Set<String> days = new HashSet<>(before);
        days.addAll(days(res));
        String mid = Store.relId(res, "merchant");
        Set<String> allowed = accountsOf(mid);
        allowed.add(mid);
        Predicate<String> channels = channel -> {
            if (!channel.startsWith(CALENDAR)) return false;
            boolean day = false;
            for (String param : channel.substring(CALENDAR.length()).split(",")) {
                String[] kv = param.split("=", 2);
                if (kv[0].equals("date")) day = kv.length == 2 && days.contains(kv[1]);
                else if (kv.length < 2 || !allowed.contains(kv[1])) return false;
            }
            return day;
        };
        pusher.publish(channels, event, "{\"data\":{\"id\":\"" + res.get("id").asText() + "\"}}");
    }

    /** What follows from an appointment's steps and state: end, resources, services, links, meta. */
    private void derive(ObjectNode a) {
        ObjectNode attrs = Store.attrs(a);
        int minutes = 0;
        Set<String> resources = new LinkedHashSet<>(Store.refs(a, "resources")), services = new LinkedHashSet<>();
        if (attrs.path("steps").size() > 0) resources.clear();
        for (JsonNode step : attrs.path("steps")) {
            if (!step.path("resource_ids").isArray()) ((ObjectNode) step).putArray("resource_ids");
            minutes += step.path("duration").asInt();
            if (step.hasNonNull("service_id") && store.get("services", step.get("service_id").asText()) != null) {
                services.add(Store.ref("services", step.get("service_id").asText()));
            }
            for (JsonNode rid : step.path("resource_ids")) {
                if (store.get("resources", rid.asText()) != null) resources.add(Store.ref("resources", rid.asText()));
            }
        }
        Instant start = Store.time(attrs.path("starts_at").asText(null));
        attrs.put("starts_at", Store.format(start));
        attrs.put("ends_at", Store.format(start.plusSeconds(60L * (minutes > 0 ? minutes : 30))));
        attrs.put("customer_starts_at", attrs.get("starts_at").asText());
        ArrayNode list = Store.rels(a).putArray("resources");
        resources.forEach(list::add);
        list = Store.rels(a).putArray("services");
        services.forEach(list::add);
        if (!Store.rels(a).has("merchant_accounts")) Store.rels(a).putArray("merchant_accounts");
        if (!Store.rels(a).has(ATTACHMENTS)) Store.rels(a).putArray(ATTACHMENTS);
        if (!attrs.has("rules") || attrs.get("rules").isEmpty()) attrs.remove("rules");
        ObjectNode meta = a.has("meta") ? (ObjectNode) a.get("meta") : a.putObject("meta");
        meta.put("one_off", !attrs.has("rules"));
        if (!meta.has("action_required")) meta.put("action_required", false).put("waiting_for_customer", false);
        String self = base + "v2/appointments/" + a.get("id").asText(), state = attrs.path("state").asText();
        ObjectNode links = a.putObject("links").put("self", self);
        if (state.equals("pending") && meta.path("action_required").asBoolean()) links.put("accept", self + "/accept");
        if (!state.equals("canceled")) links.put("cancel", self + "/cancel");
    }

    private void saveAppointment(ObjectNode a, String event, Set<String> before) {
        derive(a);
        store.put(a);
        publishCalendar(event, a, before);
    }

    /** Creates an appointment, or with rules each occurrence of its series; returns them in order. */
    private List<ObjectNode> createSeries(ObjectNode first) throws Exception {
        JsonNode rules = Store.attrs(first).path("rules");
        if (Store.time(Store.attr(first, "starts_at")) == null) throw new IllegalArgumentException("starts_at is required");
        List<Instant> starts = List.of(Store.time(Store.attr(first, "starts_at")));
        if (rules.size() > 0) {
            ObjectNode rule = (ObjectNode) rules.get(0);
            rule.put("starts_at", Store.attr(first, "starts_at"));
            StringBuilder ical = new StringBuilder("FREQ=" + rule.path("frequency").asText("daily").toUpperCase(Locale.ROOT)
                    + ";INTERVAL=" + Math.max(1, rule.path("interval").asInt(1)));
            if (rule.path("count").asInt() > 0) ical.append(";COUNT=").append(rule.get("count").asInt());
            Instant until = Store.time(rule.path("ends_at").asText(null));
            ZoneId zone = zone(merchant(first, null));
            if (until != null) ical.append(";UNTIL=").append(ICAL_LOCAL.withZone(zone).format(until));
            starts = recurrences(ical.toString(), starts.get(0), zone);
            first.put("series", first.get("id").asText());
        }
        List<ObjectNode> created = new ArrayList<>();
        for (Instant start : starts) {
            ObjectNode occurrence = created.isEmpty() ? first : first.deepCopy().put("id", id());
            Store.attrs(occurrence).put("starts_at", Store.format(start));
            saveAppointment(occurrence, "appointments.v2.created", Set.of());
            created.add(occurrence);
        }
        return created;
    }

    /** The occurrences a series strategy reaches from one appointment. */
    private List<ObjectNode> targets(ObjectNode a, String strategy) {
        if (!a.has("series") || strategy.equals("only_this")) return List.of(a);
        Instant from = Store.time(Store.attr(a, "starts_at"));
        return store.all("appointments").stream()
                .filter(o -> !Store.isDeleted(o) && a.get("series").equals(o.get("series")))
                .filter(o -> strategy.equals("all") || !Store.time(Store.attr(o, "starts_at")).isBefore(from))
                .collect(Collectors.toList());
    }

    /**
     * Applies an update to the occurrences the strategy names: the time shifts each one by the same
     * amount; new rules on a series end the affected occurrences and start a new series from this one.
     */
    private ObjectNode updateAppointment(ObjectNode a, JsonNode data, String strategy) throws Exception {
        ObjectNode in = Store.fromBody(data, "appointments", a.get("id").asText());
        ObjectNode changes = Store.attrs(in);
        List<ObjectNode> targets = targets(a, strategy);
        JsonNode newRules = changes.get("rules");
        boolean rulesChanged = newRules != null && !newRules.isNull() && newRules.size() > 0
                && !withoutNulls(newRules).equals(withoutNulls(Store.attrs(a).get("rules"))) && !strategy.equals("only_this");
        if (rulesChanged) {
            ObjectNode first = a.deepCopy().put("id", id());
            first.remove("series");
            merge(first, data);
            for (ObjectNode t : targets) {
                Set<String> before = days(t);
                Store.attrs(t).put("deleted", true);
                saveAppointment(t, "appointments.v2.deleted", before);
            }
            return createSeries(first).get(0);
        }
        Instant oldStart = Store.time(Store.attr(a, "starts_at")), newStart = Store.time(changes.path("starts_at").asText(null));
        long shift = newStart == null ? 0 : Duration.between(oldStart, newStart).getSeconds();
        for (ObjectNode t : targets) {
            Set<String> before = days(t);
            Instant start = Store.time(Store.attr(t, "starts_at")).plusSeconds(shift);
            merge(t, data);
            Store.attrs(t).put("starts_at", Store.format(start));
            if (changes.has("rules") && (newRules.isNull() || newRules.isEmpty())) t.remove("series");
            saveAppointment(t, "appointments.v2.updated", before);
        }
        return a;
    }

    /** Rules as compared: a field sent as null counts as absent. */
    private static JsonNode withoutNulls(JsonNode rules) {
        if (rules == null) return null;
        JsonNode copy = rules.deepCopy();
        for (JsonNode rule : copy) {
            List<String> nulls = new ArrayList<>();
            rule.fields().forEachRemaining(e -> { if (e.getValue().isNull()) nulls.add(e.getKey()); });
            if (rule instanceof ObjectNode o) o.remove(nulls);
        }
        return copy;
    }

    /** Start times of a rule (RRULE body), repeating in the merchant's local time, for at most a year. */
    private List<Instant> recurrences(String rule, Instant start, ZoneId zone) throws Exception {
        List<Instant> out = new ArrayList<>();
        Instant horizon = start.plus(Duration.ofDays(366));
        // The iterator runs on the local wall time written as UTC, so a series keeps its hour across DST.
        Date localStart = Date.from(LocalDateTime.ofInstant(start, zone).toInstant(ZoneOffset.UTC));
        DateIterator it = DateIteratorFactory.createDateIterator("RRULE:" + rule, localStart, TimeZone.getTimeZone("UTC"), false);
        while (it.hasNext() && out.size() < 200) {
            Instant next = LocalDateTime.ofInstant(it.next().toInstant(), ZoneOffset.UTC).atZone(zone).toInstant();
            if (next.isAfter(horizon)) break;
            out.add(next);
        }
        return out;
    }

    private void saveClosingTime(ObjectNode closing, String event, Set<String> before) {
        Store.attrs(closing).put("starts_at", Store.format(Store.time(Store.attr(closing, "starts_at"))))
                .put("ends_at", Store.format(Store.time(Store.attr(closing, "ends_at"))));
        if (!Store.rels(closing).has("resources")) Store.rels(closing).putArray("resources");
        store.put(closing);
        publishCalendar(event, closing, before);
    }

    private void deleteClosingTime(ObjectNode closing) {
        Store.attrs(closing).put("deleted_at", store.stamp());
        store.put(closing);
        publishCalendar("closing_times.v1.deleted", closing, Set.of());
    }

    private List<ObjectNode> occurrences(ObjectNode template) {
        String ref = Store.ref("closing_time_templates", template.get("id").asText());
        return store.all("closing_times").stream()
                .filter(c -> !Store.isDeleted(c) && ref.equals(c.path("relationships").path("closing_time_template").asText()))
                .collect(Collectors.toList());
    }

    /** Brings a template's closing times in line with its rule: kept, changed, ended or added; one edited on its own stays as it is while the rule still has its start. */
    private void expandTemplate(ObjectNode template) throws Exception {
        Instant start = Store.time(Store.attr(template, "starts_at"));
        long minutes = template.path("attributes").path("duration_in_minutes").asLong(30);
        ObjectNode merchant = store.get("merchants", Store.relId(template, "merchant"));
        Map<Instant, ObjectNode> existing = new HashMap<>();
        for (ObjectNode c : occurrences(template)) {
            existing.put(editedOccurrences.getOrDefault(c.get("id").asText(), Store.time(Store.attr(c, "starts_at"))), c);
        }
        ArrayNode resources = Store.JSON.createArrayNode();
        template.path("attributes").path("resource_ids").forEach(id -> resources.add(Store.ref("resources", id.asText())));
        for (Instant at : recurrences(Store.attr(template, "recurrence_rule"), start, zone(merchant))) {
            ObjectNode closing = existing.remove(at);
            if (closing != null && editedOccurrences.containsKey(closing.get("id").asText())) continue;
            Set<String> before = closing == null ? Set.of() : days(closing);
            if (closing == null) closing = Store.resource("closing_times", id());
            Store.attrs(closing).put("starts_at", Store.format(at)).put("ends_at", Store.format(at.plusSeconds(60 * minutes)))
                    .put("reason", Store.attr(template, "reason"));
            Store.rels(closing).put("merchant", Store.ref("merchants", merchant.get("id").asText())).set("resources", resources.deepCopy());
            Store.rels(closing).put("closing_time_template", Store.ref("closing_time_templates", template.get("id").asText()));
            saveClosingTime(closing, before.isEmpty() ? "closing_times.v1.created" : "closing_times.v1.updated", before);
        }
        existing.values().forEach(this::deleteClosingTime);
    }

    /** Booking hours of the owner (merchant or resource) within the period, less the closing times that cover it. */
    private ObjectNode ranges(String type, String id, ObjectNode merchant, ObjectNode owner, Instant from, Instant to) {
        ZoneId zone = zone(merchant);
        JsonNode hours = owner.path("attributes").path("booking_hours");
        if (hours.isMissingNode() || hours.isNull()) hours = merchant.path("attributes").path("booking_hours");
        List<Instant[]> free = new ArrayList<>();
        for (LocalDate d = from.atZone(zone).toLocalDate(); !d.atStartOfDay(zone).toInstant().isAfter(to); d = d.plusDays(1)) {
            for (JsonNode span : hours.path(d.getDayOfWeek().name().toLowerCase(Locale.ROOT))) {
                String[] hm = span.asText().split("-");
                Instant s = d.atTime(LocalTime.parse(hm[0])).atZone(zone).toInstant(), e = d.atTime(LocalTime.parse(hm[1])).atZone(zone).toInstant();
                if (s.isBefore(from)) s = from;
                if (e.isAfter(to)) e = to;
                if (s.isBefore(e)) free.add(new Instant[]{s, e});
            }
        }
        if (owner.get("type").asText().equals("resources")) {
            String ref = Store.ref("resources", owner.get("id").asText());
            for (ObjectNode c : store.all("closing_times")) {
                if (Store.isDeleted(c) || !Store.refs(c, "resources").contains(ref)) continue;
                Instant cs = Store.time(Store.attr(c, "starts_at")), ce = Store.time(Store.attr(c, "ends_at"));
                List<Instant[]> next = new ArrayList<>();
                for (Instant[] f : free) {
                    if (!ce.isAfter(f[0]) || !cs.isBefore(f[1])) { next.add(f); continue; }
                    if (cs.isAfter(f[0])) next.add(new Instant[]{f[0], cs});
                    if (ce.isBefore(f[1])) next.add(new Instant[]{ce, f[1]});
                }
                free = next;
            }
        }
        ObjectNode res = Store.resource(type, id);
        ArrayNode list = Store.attrs(res).putArray("ranges");
        free.forEach(f -> list.addObject().put("starts_at", Store.format(f[0])).put("ends_at", Store.format(f[1])));
        Store.rels(res).put("merchant", Store.ref("merchants", merchant.get("id").asText()));
        return res;
    }

    // ---- messaging ----

    private boolean visible(ObjectNode conversation, ObjectNode account) {
        if (conversation == null) return false;
        if (merchantsOf(account).contains(Store.relId(conversation, "merchant"))) return true;
        String me = Store.ref("merchant_accounts", account.get("id").asText());
        return store.related(conversation, "participants").stream().anyMatch(p -> Store.refs(p, "group").contains(me));
    }

    /** The conversation's read time of the asking account goes in its meta. */
    private ObjectNode readMeta(ObjectNode conversation, ObjectNode account) {
        JsonNode readAt = conversation.path("read_at").get(account.get("id").asText());
        conversation.remove("meta");
        if (readAt != null) conversation.putObject("meta").putObject("conversation_read_at").set(account.get("id").asText(), readAt);
        return conversation;
    }

    private void markRead(ObjectNode conversation, ObjectNode account, String at) {
        ObjectNode readAt = conversation.has("read_at") ? (ObjectNode) conversation.get("read_at") : conversation.putObject("read_at");
        String id = account.get("id").asText(), old = readAt.path(id).asText(null);
        if (old == null || Store.compare(old, at) < 0) readAt.put(id, at);
    }

    private Resp createConversation(Req r, ObjectNode account) throws Exception {
        JsonNode data = r.json().path("data");
        ObjectNode request = Store.fromBody(data, "conversations", id());
        String mid = Store.relId(request, "merchant");
        if (mid == null || !merchantsOf(account).contains(mid)) return Resp.error(422, "merchant is required");
        Set<String> groups = new LinkedHashSet<>();
        for (JsonNode p : data.path("attributes").path("participants_attributes")) {
            String gid = p.path("group").path("id").asText(null), type = p.path("group").path("type").asText(null);
            if (type == null) {
                for (String t : List.of("customers", "merchant_accounts", "merchants", "appointments")) if (store.get(t, gid) != null) type = t;
            }
            if (gid == null || type == null || store.get(type, gid) == null) return Resp.error(422, "Unknown participant " + gid);
            groups.add(Store.ref(type, gid));
        }
        if (groups.isEmpty()) return Resp.error(422, "participants are required");
        for (ObjectNode c : store.all("conversations")) {
            Set<String> have = new HashSet<>();
            store.related(c, "participants").forEach(p -> have.addAll(Store.refs(p, "group")));
            if (mid.equals(Store.relId(c, "merchant")) && have.equals(groups)) return doc(200, readMeta(c, account), r);
        }
        ObjectNode conversation = Store.resource("conversations", request.get("id").asText());
        Store.rels(conversation).put("merchant", Store.ref("merchants", mid)).putNull("last_message");
        ArrayNode participants = Store.rels(conversation).putArray("participants");
        for (String group : groups) {
            ObjectNode p = Store.resource("participants", id());
            Store.attrs(p).put("added_at", store.stamp());
            Store.rels(p).put("group", group).putArray("senders").add(group);
            store.put(p);
            participants.add(Store.ref("participants", p.get("id").asText()));
        }
        return doc(201, readMeta(store.put(conversation), account), r);
    }

    /** Stores a message, makes it its conversation's last one and tells the Pusher stand-in. */
    private void postMessage(ObjectNode conversation, ObjectNode message) {
        Store.rels(message).put("conversation", Store.ref("conversations", conversation.get("id").asText()));
        store.put(message);
        Store.rels(conversation).put("last_message", Store.ref("messages", message.get("id").asText()));
        store.put(conversation);
        // Everyone of the merchant hears of it but the sender (PusherService's channel names the account).
        String mid = Store.relId(conversation, "merchant");
        Set<String> allowed = accountsOf(mid);
        allowed.add(mid);
        allowed.remove(Store.relId(message, "sender"));
        pusher.publish(channel -> channel.startsWith("private-channel.messages.") && mayListen(channel, allowed),
                "messages.v1.created", "{\"data\":{\"type\":\"messages\",\"id\":\"" + message.get("id").asText() + "\"}}");
    }

    /** A private channel may be heard by an account when every merchant or account id in its name is its own. */
    private boolean mayListen(ObjectNode account, String channel) {
        Set<String> allowed = merchantsOf(account);
        allowed.add(account.get("id").asText());
        return mayListen(channel, allowed);
    }

    private boolean mayListen(String channel, Set<String> allowed) {
        boolean named = false;
        for (String type : List.of("merchants", "merchant_accounts")) {
            for (ObjectNode o : store.all(type)) {
                if (!channel.contains(o.get("id").asText())) continue;
                if (!allowed.contains(o.get("id").asText())) return false;
                named = true;
            }
        }
        return named && channel.startsWith("private-");
    }

    // ---- customers, documents, history ----

    private static Set<String> contacts(ObjectNode customer) {
        Set<String> out = new HashSet<>();
        for (String kind : List.of("emails", "phones")) {
            customer.path("attributes").path(kind).forEach(e -> out.add(e.path("value").asText().trim().toLowerCase(Locale.ROOT)));
        }
        out.remove("");
        return out;
    }

    private String fileUrl(ObjectNode document) {
        return base + "files/" + Store.relId(document, "merchant") + "/" + document.get("id").asText() + "/" + Store.attr(document, "file_name");
    }

    /** Uploaded documents of a merchant attached to one of the entities under the scope, oldest first. */
    private List<ObjectNode> documents(String merchantId, String scope, Set<String> entities) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode d : store.all(ATTACHMENTS)) {
            if (!files.containsKey(d.get("id").asText()) || !merchantId.equals(Store.relId(d, "merchant"))) continue;
            for (JsonNode e : d.path("attributes").path("entities")) {
                if (entities.contains(e.path("id").asText()) && (scope == null || scope.equals(e.path("scope").asText()))) {
                    out.add(d);
                    break;
                }
            }
        }
        return out;
    }

    /**
     * A customer's history: its appointments and the messages of its conversations, newest first. As the app reads
     * it, a direction with "in" is the merchant's and any other the customer's.
     */
    private Resp customerEvents(String customerId) {
        if (existing("customers", customerId) == null) return Resp.error(404, "Not found");
        String ref = Store.ref("customers", customerId);
        List<ObjectNode> events = new ArrayList<>();
        for (ObjectNode a : store.all("appointments")) {
            if (!Store.refs(a, "customer").contains(ref)) continue;
            String services = store.related(a, "services").stream().map(s -> Store.attr(s, "name")).collect(Collectors.joining(", "));
            events.add(Store.JSON.createObjectNode().put("id", a.get("id").asText()).put("title", services.isEmpty() ? "Appointment" : services)
                    .put("content", Store.attr(a, "starts_at") + (Store.isDeleted(a) ? " (deleted)" : " (" + Store.attr(a, "state") + ")"))
                    .put("direction", "outbound").put("created_at", Store.attr(a, "created_at")).put("type", "appointment"));
        }
        for (ObjectNode m : store.all("messages")) {
            ObjectNode c = store.get("conversations", Store.relId(m, "conversation"));
            if (c == null || store.related(c, "participants").stream().noneMatch(p -> Store.refs(p, "group").contains(ref))) continue;
            events.add(Store.JSON.createObjectNode().put("id", m.get("id").asText()).put("title", "Message")
                    .put("content", Store.attr(m, "content")).put("direction", Store.refs(m, "sender").contains(ref) ? "outbound" : "inbound")
                    .put("created_at", Store.attr(m, "created_at")).put("type", "message"));
        }
        events.sort((x, y) -> Store.compare(y.get("created_at").asText(), x.get("created_at").asText()));
        ObjectNode out = Store.JSON.createObjectNode();
        out.putObject("meta").put("current_page", 1).put("per_page", events.size()).put("total_pages", 1).put("total_count", events.size());
        out.putArray("events").addAll(events);
        return Resp.json(200, out);
    }
}
