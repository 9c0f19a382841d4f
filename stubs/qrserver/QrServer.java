/*
 * Stands in for the query/result server, which can't be had here; it is not that server. It is a
 * small program on the JDK alone that answers what the library's HttpSearchEngine asks, from the
 * view files (views/*.xml) and the documents (documents.tsv) kept beside it:
 *
 *   /views                the view names, one a line
 *   /view?view=name       the view's XML; an unknown view is HTTP 404
 *   /search?query=...     a result computed from the request and the documents, in the text
 *                         format that TextResultParser reads
 *
 * Requests come as GET or POST. Start it with: java -cp target/classes qrserver.QrServer [port [folder]]
 */
package qrserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QrServer implements HttpHandler {

    /** The port of the shipped default configuration. */
    public static final int DEFAULT_PORT = 15100;

    /** Error code of a query that can't be read. */
    public static final int EMPTY_QUERY = 1001;

    /** Error code of a search in an unknown view. */
    public static final int UNKNOWN_VIEW = 1002;

    private static final Charset UTF8 = Charset.forName("utf-8");

    private final HttpServer server;

    /** View name to View, sorted by name. */
    private final Map views = new TreeMap();

    /** Documents, each a Map of field name to value, in file order. */
    private final List documents = new ArrayList();

    /** A search view as far as the server needs it. */
    private static class View {
        final byte[] xml;
        final String name;
        final List collections = new ArrayList();
        final List filterTerms = new ArrayList();
        /** Navigator elements, in the view's order. */
        final List navigators = new ArrayList();

        View(byte[] xml) throws Exception {
            this.xml = xml;
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element root = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
            name = root.getAttribute("name");
            NodeList all = root.getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++) {
                Element e = (Element) all.item(i);
                String tag = e.getTagName();
                if (tag.equals("collection")) {
                    collections.add(e.getTextContent().trim());
                } else if (tag.equals("filterTerm")) {
                    filterTerms.add(e.getTextContent().trim());
                } else if (tag.endsWith("Navigator") && ((Element) e.getParentNode()).getTagName().equals("resultSpec")) {
                    navigators.add(e);
                }
            }
        }
    }

    /**
     * Reads the views and documents in the folder and starts listening on localhost.
     * @param port the port, 0 for a free one.
     */
    public QrServer(int port, File folder) throws Exception {
        List lines = Files.readAllLines(new File(folder, "documents.tsv").toPath(), UTF8);
        String[] header = ((String) lines.get(0)).split("\t");
        for (int i = 1; i < lines.size(); i++) {
            String[] values = ((String) lines.get(i)).split("\t");
            Map doc = new LinkedHashMap();
            for (int j = 0; j < header.length && j < values.length; j++) {
                doc.put(header[j], values[j]);
            }
            documents.add(doc);
        }
        File[] files = new File(folder, "views").listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().endsWith(".xml")) {
                View view = new View(Files.readAllBytes(files[i].toPath()));
                views.put(view.name, view);
            }
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File folder = new File(args.length > 1 ? args[1] : "stubs/qrserver");
        QrServer server = new QrServer(port, folder);
        System.out.println("Stand-in query/result server on http://localhost:" + server.getPort()
                + ", views " + server.views.keySet());
    }

    /* ------------------------------ HTTP ------------------------------ */

    public void handle(HttpExchange exchange) throws IOException {
        try {
            Map params = params(exchange);
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/views")) {
                reply(exchange, 200, String.join("\n", views.keySet()).getBytes(UTF8), "text/plain; charset=utf-8");
            } else if (path.equals("/view") && views.containsKey(params.get("view"))) {
                reply(exchange, 200, ((View) views.get(params.get("view"))).xml, "application/xml");
            } else if (path.equals("/search")) {
                Charset cs = Charset.forName(params.containsKey("encoding") ? (String) params.get("encoding") : "utf-8");
                reply(exchange, 200, search(params).getBytes(cs), "text/plain; charset=" + cs.name());
            } else {
                reply(exchange, 404, ("Not found: " + exchange.getRequestURI()).getBytes(UTF8), "text/plain");
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, String.valueOf(e).getBytes(UTF8), "text/plain");
        } finally {
            exchange.close();
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * The parameters of the query string (GET) or the body (POST), decoded in the charset that the
     * "encoding" parameter names, utf-8 if none.
     */
    private static Map params(HttpExchange exchange) throws IOException {
        String raw = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1")
                : exchange.getRequestURI().getRawQuery();
        Map params = new LinkedHashMap();
        if (raw == null || raw.length() == 0) {
            return params;
        }
        String[] pairs = raw.split("&");
        String cs = "utf-8";
        for (int i = 0; i < pairs.length; i++) {
            if (pairs[i].startsWith("encoding=")) {
                cs = URLDecoder.decode(pairs[i].substring(9), "utf-8");
            }
        }
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pairs[i].substring(0, eq), cs), URLDecoder.decode(pairs[i].substring(eq + 1), cs));
            }
        }
        return params;
    }

    /* ----------------------------- Search ----------------------------- */

    /** A matching document and its rank. */
    private static class Hit {
        final Map doc;
        final int rank;

        Hit(Map doc, int rank) {
            this.doc = doc;
            this.rank = rank;
        }
    }

    private String search(Map params) {
        long start = System.nanoTime();
        StringBuilder out = new StringBuilder("#MTA SEP ;\n");
        String text = (String) params.get("query");
        if (text == null || text.trim().length() == 0) {
            return error(out, EMPTY_QUERY, "Empty query");
        }
        View view = null;
        List filters = new ArrayList();
        if (params.containsKey("view")) {
            view = (View) views.get(params.get("view"));
            if (view == null) {
                return error(out, UNKNOWN_VIEW, "No such view");
            }
            filters.addAll(view.filterTerms);
        }
        if (params.containsKey("navigation")) {
            filters.add(params.get("navigation"));
        }
        String[] terms = text.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List hits = new ArrayList();
        for (Iterator i = documents.iterator(); i.hasNext();) {
            Map doc = (Map) i.next();
            if ((view != null && !view.collections.contains(doc.get("collection"))) || !accepts(filters, doc)) {
                continue;
            }
            int rank = rank(terms, doc);
            if (rank > 0) {
                hits.add(new Hit(doc, rank));
            }
        }
        // A stable sort: equal ranks keep the documents' order.
        Collections.sort(hits, new Comparator() {
            public int compare(Object a, Object b) {
                return ((Hit) b).rank - ((Hit) a).rank;
            }
        });

        int offset = params.containsKey("offset") ? Integer.parseInt((String) params.get("offset")) : 0;
        int count = params.containsKey("hits") ? Integer.parseInt((String) params.get("hits")) : 10;
        out.append("#CNT ").append(hits.size()).append('\n');
        out.append("#MAR ").append(hits.isEmpty() ? 0 : ((Hit) hits.get(0)).rank).append('\n');
        for (int i = offset; i < Math.min(offset + count, hits.size()); i++) {
            out.append("#### ").append(i + 1).append('\n');
            Map doc = ((Hit) hits.get(i)).doc;
            for (Iterator f = doc.keySet().iterator(); f.hasNext();) {
                String field = (String) f.next();
                out.append('#').append(field).append(' ').append(doc.get(field)).append('\n');
            }
            out.append("###/\n");
        }
        if (view != null) {
            for (Iterator i = view.navigators.iterator(); i.hasNext();) {
                navigator(out, (Element) i.next(), hits);
            }
        }
        if (params.containsKey("rpf_clustering:root")) {
            cluster(out, view, hits);
        }
        out.append("#TIM ").append(String.format(Locale.ROOT, "%.6f", (System.nanoTime() - start) / 1e9)).append('\n');
        return out.toString();
    }

    private static String error(StringBuilder out, int code, String text) {
        return out.append("#ERC ").append(code).append("\n#ERT ").append(text).append('\n').toString();
    }

    /**
     * @return how often the terms occur among the document's words; 0 unless every term occurs.
     */
    private static int rank(String[] terms, Map doc) {
        List words = words(String.join(" ", doc.values()));
        int rank = 0;
        for (int i = 0; i < terms.length; i++) {
            int n = Collections.frequency(words, terms[i]);
            if (n == 0) {
                return 0;
            }
            rank += n;
        }
        return rank;
    }

    private static List words(String text) {
        List words = new ArrayList();
        String[] split = text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+");
        for (int i = 0; i < split.length; i++) {
            if (split[i].length() > 0) {
                words.add(split[i]);
            }
        }
        return words;
    }

    /* ----------------------------- Filters ---------------------------- */

    /**
     * Each filter is a list of terms separated by spaces: +a:v must match, -a:v must not, and
     * +(a:v a:w) must match one of its alternatives. A value [low;high], [low;] or [;high] is a
     * numeric range, its bounds included; any other value matches the field's value or one of its
     * words, ignoring case.
     */
    private static boolean accepts(List filters, Map doc) {
        for (Iterator i = filters.iterator(); i.hasNext();) {
            List terms = terms((String) i.next());
            for (Iterator t = terms.iterator(); t.hasNext();) {
                String term = (String) t.next();
                boolean exclude = term.startsWith("-");
                String body = (term.startsWith("-") || term.startsWith("+")) ? term.substring(1) : term;
                boolean match = false;
                if (body.startsWith("(") && body.endsWith(")")) {
                    for (Iterator a = terms(body.substring(1, body.length() - 1)).iterator(); a.hasNext() && !match;) {
                        match = matches((String) a.next(), doc);
                    }
                } else {
                    match = matches(body, doc);
                }
                if (match == exclude) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Splits at the spaces outside parentheses. */
    private static List terms(String filter) {
        List terms = new ArrayList();
        int depth = 0;
        int start = 0;
        for (int i = 0; i <= filter.length(); i++) {
            char c = i < filter.length() ? filter.charAt(i) : ' ';
            depth += (c == '(') ? 1 : (c == ')') ? -1 : 0;
            if (c == ' ' && depth == 0) {
                if (i > start) {
                    terms.add(filter.substring(start, i));
                }
                start = i + 1;
            }
        }
        return terms;
    }

    private static boolean matches(String term, Map doc) {
        int colon = term.indexOf(':');
        String value = (String) doc.get(term.substring(0, Math.max(colon, 0)));
        String wanted = term.substring(colon + 1);
        if (value == null) {
            return false;
        }
        int sep = wanted.indexOf(';');
        if (wanted.startsWith("[") && wanted.endsWith("]") && sep != -1) {
            String low = wanted.substring(1, sep).trim();
            String high = wanted.substring(sep + 1, wanted.length() - 1).trim();
            try {
                long n = Long.parseLong(value.trim());
                return (low.length() == 0 || n >= Long.parseLong(low)) && (high.length() == 0 || n <= Long.parseLong(high));
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return value.equalsIgnoreCase(wanted) || words(value).contains(wanted.toLowerCase(Locale.ROOT));
    }

    /* ---------------------- Navigators and clusters ------------------- */

    /**
     * One navigator block counted over all hits: a string navigator counts the field's values, a
     * word navigator its words, and a numeric navigator counts ranges as wide as its resolution.
     */
    private static void navigator(StringBuilder out, Element nav, List hits) {
        String field = nav.getAttribute("fieldRef");
        boolean numeric = nav.getTagName().equals("numericNavigator");
        boolean words = nav.getTagName().equals("wordNavigator");
        long width = numeric && nav.hasAttribute("resolution") ? (long) Double.parseDouble(nav.getAttribute("resolution")) : 10;
        Map counts = numeric ? (Map) new TreeMap() : new HashMap();
        int used = 0;
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, sum = 0;
        for (Iterator i = hits.iterator(); i.hasNext();) {
            String value = (String) ((Hit) i.next()).doc.get(field);
            if (value == null || value.length() == 0) {
                continue;
            }
            used++;
            List keys = new ArrayList();
            if (numeric) {
                long n = Long.parseLong(value.trim());
                min = Math.min(min, n);
                max = Math.max(max, n);
                sum += n;
                keys.add(new Long(Math.floorDiv(n, width) * width));
            } else if (words) {
                keys.addAll(new LinkedHashSet(words(value)));
            } else {
                keys.add(value);
            }
            for (Iterator k = keys.iterator(); k.hasNext();) {
                Object key = k.next();
                Integer c = (Integer) counts.get(key);
                counts.put(key, new Integer(c == null ? 1 : c.intValue() + 1));
            }
        }
        if (counts.isEmpty()) {
            return;
        }
        List keys = new ArrayList(counts.keySet());
        if (!numeric) {
            final Map c = counts;
            Collections.sort(keys, new Comparator() {
                public int compare(Object a, Object b) {
                    int diff = ((Integer) c.get(b)).intValue() - ((Integer) c.get(a)).intValue();
                    return diff != 0 ? diff : ((String) a).compareTo((String) b);
                }
            });
        }
        StringBuilder names = new StringBuilder(), mods = new StringBuilder(), cnts = new StringBuilder();
        int top = 0, total = 0;
        double entropy = 0;
        for (Iterator i = keys.iterator(); i.hasNext();) {
            Object key = i.next();
            int c = ((Integer) counts.get(key)).intValue();
            top = Math.max(top, c);
            total += c;
            String sep = names.length() > 0 ? ";" : "";
            if (numeric) {
                long low = ((Long) key).longValue();
                names.append(sep).append(low).append(" - ").append(low + width - 1);
                mods.append(sep).append('[').append(low).append(';').append(low + width - 1).append(']');
            } else {
                names.append(sep).append(key);
                mods.append(sep).append(key);
            }
            cnts.append(sep).append(c);
        }
        for (Iterator i = counts.values().iterator(); i.hasNext();) {
            double p = ((Integer) i.next()).doubleValue() / total;
            entropy -= p * Math.log(p) / Math.log(2);
        }
        out.append("#NAV NAM ").append(nav.getAttribute("name")).append('\n');
        out.append("#NAV FLD ").append(field).append('\n');
        out.append("#NAV DSP ").append(nav.getAttribute("displayName")).append('\n');
        out.append("#NAV TYP ").append(numeric ? "integer" : "string").append('\n');
        out.append("#NAV SCR ").append(((double) top) / hits.size()).append('\n');
        out.append("#NAV HUS ").append(used).append('\n');
        out.append("#NAV SMP ").append(used).append('\n');
        if (numeric) {
            out.append("#NAV MIN ").append(min).append("\n#NAV MAX ").append(max).append('\n');
            out.append("#NAV MEA ").append(sum / used).append("\n#NAV SUM ").append((long) sum).append('\n');
        }
        out.append("#NAV ENT ").append(entropy).append('\n');
        out.append("#NAV NAMES ").append(names).append('\n');
        out.append("#NAV MODS ").append(mods).append('\n');
        out.append("#NAV CNTS ").append(cnts).append("\n####\n");
    }

    /**
     * A cluster of all hits: a top node per collection, each with a subnode per value of the
     * field of the view's first string navigator. Members are zero-based numbers of the hits.
     */
    private static void cluster(StringBuilder out, View view, List hits) {
        if (hits.isEmpty()) {
            return;
        }
        String field = null;
        for (Iterator i = (view == null ? Collections.EMPTY_LIST : view.navigators).iterator(); i.hasNext() && field == null;) {
            Element nav = (Element) i.next();
            field = nav.getTagName().equals("stringNavigator") ? nav.getAttribute("fieldRef") : null;
        }
        out.append("#CLU NID c\n#CLU CNT ").append(hits.size()).append("\n####\n");
        Map top = group(hits, "collection", null);
        int i = 0;
        for (Iterator t = top.keySet().iterator(); t.hasNext(); i++) {
            Object label = t.next();
            List members = (List) top.get(label);
            node(out, "c." + i, label, members);
            if (field != null) {
                Map sub = group(hits, field, members);
                int j = 0;
                for (Iterator s = sub.keySet().iterator(); s.hasNext(); j++) {
                    Object subLabel = s.next();
                    node(out, "c." + i + "." + j, subLabel, (List) sub.get(subLabel));
                }
            }
        }
    }

    /**
     * @return field value to the numbers of the hits holding it, among the given numbers (all if
     * null), in hit order.
     */
    private static Map group(List hits, String field, List among) {
        Map groups = new LinkedHashMap();
        for (int i = 0; i < hits.size(); i++) {
            if (among == null || among.contains(new Integer(i))) {
                Object value = ((Hit) hits.get(i)).doc.get(field);
                if (!groups.containsKey(value)) {
                    groups.put(value, new ArrayList());
                }
                ((List) groups.get(value)).add(new Integer(i));
            }
        }
        return groups;
    }

    private static void node(StringBuilder out, String nid, Object label, List members) {
        StringBuilder mem = new StringBuilder();
        for (Iterator i = members.iterator(); i.hasNext();) {
            mem.append(mem.length() > 0 ? ";" : "").append(i.next());
        }
        out.append("#CLU NID ").append(nid).append("\n#CLU LAB ").append(label).append("\n#CLU CNT ")
                .append(members.size()).append("\n#CLU MEM ").append(mem).append("\n#CLU EHC ")
                .append(members.size()).append("\n####\n");
    }
}
