// Backend stand-in (stubs/, not part of the app): the in-memory store of the stand-in server, holding
// JSON:API resources and answering list queries (filter, sort, include, fields, page) the way the
// app's ApiQuery asks them.
package standin.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;

/**
 * A resource is kept as {"type","id","attributes":{},"relationships":{name: "type:id" | ["type:id",…] | null},
 * "meta":{},"links":{}}; any other top-level key is the server's own (password, series, …) and is
 * never sent.
 */
final class Store {
    static final ObjectMapper JSON = new ObjectMapper();
    private static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter IN = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][.SS][.S][XXX][XX][X]");

    private final Map<String, Map<String, ObjectNode>> types = new LinkedHashMap<>();
    private Instant lastStamp = Instant.EPOCH;
    /** Runs on every resource before it is stored (the API fills derived attributes here). */
    java.util.function.Consumer<ObjectNode> onPut = r -> { };

    // ---- times ----

    static Instant time(String s) {
        if (s == null) return null;
        try {
            return OffsetDateTime.parse(s, IN).toInstant();
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String format(Instant t) {
        return OUT.format(t);
    }

    /** A strictly increasing time for updated_at, so updated_at.gt never misses a change. */
    synchronized String stamp() {
        Instant now = Instant.now().truncatedTo(ChronoUnit.MILLIS);
        lastStamp = now.isAfter(lastStamp) ? now : lastStamp.plusMillis(1);
        return format(lastStamp);
    }

    // ---- resources ----

    static String ref(String type, String id) {
        return type + ":" + id;
    }

    static ObjectNode resource(String type, String id) {
        ObjectNode r = JSON.createObjectNode().put("type", type).put("id", id);
        r.putObject("attributes");
        r.putObject("relationships");
        return r;
    }

    static ObjectNode attrs(ObjectNode r) {
        return (ObjectNode) r.get("attributes");
    }

    static ObjectNode rels(ObjectNode r) {
        return (ObjectNode) r.get("relationships");
    }

    static String attr(ObjectNode r, String name) {
        JsonNode v = r.path("attributes").get(name);
        return v == null || v.isNull() ? null : v.asText();
    }

    synchronized ObjectNode get(String type, String id) {
        return id == null ? null : types.getOrDefault(type, Map.of()).get(id);
    }

    synchronized ObjectNode get(String ref) {
        int i = ref.indexOf(':');
        return get(ref.substring(0, i), ref.substring(i + 1));
    }

    synchronized List<ObjectNode> all(String type) {
        return new ArrayList<>(types.getOrDefault(type, Map.of()).values());
    }

    /** Adds or replaces; new resources get created_at, every put a fresh updated_at. */
    synchronized ObjectNode put(ObjectNode r) {
        String stamp = stamp();
        if (!attrs(r).hasNonNull("created_at")) attrs(r).put("created_at", stamp);
        attrs(r).put("updated_at", stamp);
        onPut.accept(r);
        types.computeIfAbsent(r.get("type").asText(), t -> new LinkedHashMap<>()).put(r.get("id").asText(), r);
        return r;
    }

    synchronized void remove(ObjectNode r) {
        types.getOrDefault(r.get("type").asText(), new HashMap<>()).remove(r.get("id").asText());
    }

    /** The refs a relationship holds ("type:id"), in order. */
    static List<String> refs(ObjectNode r, String rel) {
        JsonNode v = r.path("relationships").get(rel);
        List<String> out = new ArrayList<>();
        if (v == null || v.isNull()) return out;
        if (v.isArray()) v.forEach(e -> out.add(e.asText()));
        else out.add(v.asText());
        return out;
    }

    static String relId(ObjectNode r, String rel) {
        List<String> refs = refs(r, rel);
        return refs.isEmpty() ? null : refs.get(0).substring(refs.get(0).indexOf(':') + 1);
    }

    List<ObjectNode> related(ObjectNode r, String rel) {
        List<ObjectNode> out = new ArrayList<>();
        for (String ref : refs(r, rel)) {
            ObjectNode o = get(ref);
            if (o != null) out.add(o);
        }
        return out;
    }

    static boolean isDeleted(ObjectNode r) {
        JsonNode a = r.path("attributes");
        return a.path("deleted").asBoolean(false) || a.hasNonNull("deleted_at");
    }

    /** Takes a request's JSON:API resource object into store form: attributes, meta and relationship refs. */
    static ObjectNode fromBody(JsonNode data, String type, String id) {
        ObjectNode r = resource(type, id);
        if (data.get("attributes") instanceof ObjectNode a) attrs(r).setAll(a);
        if (data.get("meta") instanceof ObjectNode m) r.set("meta", m);
        data.path("relationships").fields().forEachRemaining(e -> {
            JsonNode d = e.getValue().get("data");
            if (d == null) return;
            if (d.isArray()) {
                ArrayNode list = rels(r).putArray(e.getKey());
                d.forEach(o -> {
                    if (o.hasNonNull("id")) list.add(ref(o.path("type").asText(), o.get("id").asText()));
                });
            } else {
                rels(r).set(e.getKey(), d.hasNonNull("id") ? TextNode.valueOf(ref(d.path("type").asText(), d.get("id").asText())) : NullNode.getInstance());
            }
        });
        return r;
    }

    // ---- queries ----

    /** The values a path ("merchant", "roles.merchant", "starts_at") reaches: relationship ids or attribute values. */
    List<JsonNode> lookup(ObjectNode r, String path) {
        int dot = path.indexOf('.');
        String head = dot < 0 ? path : path.substring(0, dot), rest = dot < 0 ? null : path.substring(dot + 1);
        List<JsonNode> out = new ArrayList<>();
        if (r.path("relationships").has(head)) {
            if (rest == null) refs(r, head).forEach(ref -> out.add(TextNode.valueOf(ref.substring(ref.indexOf(':') + 1))));
            else related(r, head).forEach(o -> out.addAll(lookup(o, rest)));
            return out;
        }
        List<JsonNode> level = new ArrayList<>(List.of(head.equals("id") ? r.get("id") : r.path("attributes").path(head)));
        for (String part : rest == null ? new String[0] : rest.split("\\.")) {
            List<JsonNode> next = new ArrayList<>();
            for (JsonNode n : level) for (JsonNode e : n.isArray() ? n : List.of(n)) next.add(e.path(part));
            level = next;
        }
        for (JsonNode n : level) for (JsonNode e : n.isArray() ? n : List.of(n)) if (!e.isMissingNode() && !e.isNull()) out.add(e);
        return out;
    }

    static int compare(String a, String b) {
        Instant ta = time(a), tb = time(b);
        if (ta != null && tb != null) return ta.compareTo(tb);
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareToIgnoreCase(b);
        }
    }

    /** filter[key]=v1,v2: key may end in .gt/.lt/.gte/.lte; "deleted" and "q" (text search) are special. */
    boolean matches(ObjectNode r, String key, String value) {
        List<String> values = Arrays.asList(value.split(","));
        if (key.equals("deleted")) return values.contains(String.valueOf(isDeleted(r)));
        if (key.equals("q")) return r.get("attributes").toString().toLowerCase().contains(value.toLowerCase());
        String op = key.matches(".*\\.(gt|lt|gte|lte)$") ? key.substring(key.lastIndexOf('.') + 1) : null;
        List<JsonNode> found = lookup(r, op == null ? key : key.substring(0, key.lastIndexOf('.')));
        for (JsonNode n : found) {
            if (op == null) {
                if (values.contains(n.asText())) return true;
                continue;
            }
            int c = compare(n.asText(), value);
            if (op.equals("gt") ? c > 0 : op.equals("lt") ? c < 0 : op.equals("gte") ? c >= 0 : c <= 0) return true;
        }
        return false;
    }

    /** Applies every filter[…] of the query and its sort; paging is left to {@link #document}. */
    List<ObjectNode> query(String type, Map<String, String> q) {
        List<ObjectNode> list = all(type);
        q.forEach((k, v) -> {
            if (k.startsWith("filter[") && k.endsWith("]")) list.removeIf(r -> !matches(r, k.substring(7, k.length() - 1), v));
        });
        String sort = q.get("sort");
        if (sort != null && !sort.isEmpty()) {
            Comparator<ObjectNode> c = (a, b) -> 0;
            // A sort key that no resource has still sorts, without an error; JSON:API has a server
            // answer 400 Bad Request for a sort it does not support.
            for (String key : sort.split(",")) {
                boolean desc = key.startsWith("-");
                String k = desc ? key.substring(1) : key;
                Comparator<ObjectNode> byKey = (a, b) -> {
                    List<JsonNode> x = lookup(a, k), y = lookup(b, k);
                    if (x.isEmpty() || y.isEmpty()) return Boolean.compare(x.isEmpty(), y.isEmpty());
                    return compare(x.get(0).asText(), y.get(0).asText());
                };
                c = c.thenComparing(desc ? byKey.reversed() : byKey);
            }
            list.sort(c);
        }
        return list;
    }

    // ---- documents ----

    /** A JSON:API document of one resource (data a resource) or a page of a list (data a list). */
    ObjectNode document(Object data, Map<String, String> q, String path) {
        ObjectNode doc = JSON.createObjectNode();
        List<ObjectNode> primary = new ArrayList<>();
        if (data instanceof List<?> list) {
            int size = q.containsKey("page[size]") ? Integer.parseInt(q.get("page[size]")) : Math.max(list.size(), 1);
            int number = Integer.parseInt(q.getOrDefault("page[number]", "1"));
            int from = Math.min((number - 1) * size, list.size()), pages = Math.max(1, (list.size() + size - 1) / size);
            for (Object o : list.subList(from, Math.min(from + size, list.size()))) primary.add((ObjectNode) o);
            ObjectNode links = doc.putObject("links");
            links.put("self", pageUrl(path, q, number)).put("first", pageUrl(path, q, 1)).put("last", pageUrl(path, q, pages));
            if (number > 1) links.put("prev", pageUrl(path, q, number - 1));
            if (number < pages) links.put("next", pageUrl(path, q, number + 1));
            doc.putObject("meta").put("total_count", list.size()).put("total_pages", pages);
            ArrayNode out = doc.putArray("data");
            primary.forEach(r -> out.add(render(r, q)));
        } else {
            primary.add((ObjectNode) data);
            doc.set("data", render((ObjectNode) data, q));
        }
        Map<String, ObjectNode> included = new LinkedHashMap<>();
        Set<String> seen = new HashSet<>();
        primary.forEach(r -> seen.add(ref(r.get("type").asText(), r.get("id").asText())));
        for (String include : q.getOrDefault("include", "").split(",")) {
            if (include.isEmpty()) continue;
            List<ObjectNode> level = primary;
            // An include path that names no relationship adds nothing here and raises no error;
            // JSON:API has a server answer 400 Bad Request for an include path it cannot identify.
            for (String rel : include.split("\\.")) {
                List<ObjectNode> next = new ArrayList<>();
                for (ObjectNode r : level) next.addAll(related(r, rel));
                for (ObjectNode r : next) {
                    String ref = ref(r.get("type").asText(), r.get("id").asText());
                    if (seen.add(ref)) included.put(ref, r);
                }
                level = next;
            }
        }
        if (!included.isEmpty()) {
            ArrayNode out = doc.putArray("included");
            included.values().forEach(r -> out.add(render(r, q)));
        }
        return doc;
    }

    private static String pageUrl(String path, Map<String, String> q, int number) {
        StringBuilder url = new StringBuilder(path);
        Map<String, String> params = new TreeMap<>(q);
        params.put("page[number]", String.valueOf(number));
        char sep = '?';
        for (Map.Entry<String, String> e : params.entrySet()) {
            url.append(sep).append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            sep = '&';
        }
        return url.toString();
    }

    /** The wire form of a resource, limited to the fields[type] the query names. */
    ObjectNode render(ObjectNode r, Map<String, String> q) {
        String type = r.get("type").asText();
        String fields = q.get("fields[" + type + "]");
        Set<String> only = fields == null ? null : new HashSet<>(Arrays.asList(fields.split(",")));
        ObjectNode out = JSON.createObjectNode().put("type", type).put("id", r.get("id").asText());
        ObjectNode attributes = out.putObject("attributes");
        r.get("attributes").fields().forEachRemaining(e -> {
            if (only == null || only.contains(e.getKey())) attributes.set(e.getKey(), e.getValue());
        });
        ObjectNode relationships = out.putObject("relationships");
        r.get("relationships").fields().forEachRemaining(e -> {
            if (only != null && !only.contains(e.getKey())) return;
            JsonNode v = e.getValue();
            ObjectNode rel = relationships.putObject(e.getKey());
            if (v.isArray()) {
                ArrayNode list = rel.putArray("data");
                v.forEach(ref -> list.add(identifier(ref.asText())));
            } else {
                rel.set("data", v.isNull() ? v : identifier(v.asText()));
            }
        });
        if (r.has("meta")) out.set("meta", r.get("meta"));
        if (r.has("links")) out.set("links", r.get("links"));
        return out;
    }

    private static ObjectNode identifier(String ref) {
        int i = ref.indexOf(':');
        return JSON.createObjectNode().put("type", ref.substring(0, i)).put("id", ref.substring(i + 1));
    }
}
