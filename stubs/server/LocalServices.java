// Stand-in for the online translation, dictionary, speech and grammar services the app calls
// (translate.google.com, clients4.google.com, api.dictionaryapi.dev, api.grammarbot.io): one
// loopback HTTP server answering their paths in the formats the app parses.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalServices {

    /** Words from English into each language; other pairs go through English. */
    private static final Map<String, Map<String, String>> FROM_ENGLISH = Map.of(
            "es", words("hello hola world mundo the el cat gato dog perro is es black negro white blanco house casa my mi friend amigo water agua"),
            "fr", words("hello bonjour world monde the le cat chat dog chien is est black noir white blanc house maison my mon friend ami water eau"),
            "de", words("hello hallo world Welt the der cat Katze dog Hund is ist black schwarz white weiß house Haus my mein friend Freund water Wasser"));

    /** English words: part of speech, definition, example. */
    private static final Map<String, String[]> DICTIONARY = Map.of(
            "hello", new String[]{"exclamation", "Used as a greeting or to begin a telephone conversation.", "hello there, Katie!"},
            "book", new String[]{"noun", "A written or printed work of pages fastened together along one side.", "a book of poems"},
            "water", new String[]{"noun", "A colourless, transparent liquid that forms the seas, lakes, rivers and rain.", "a glass of water"},
            "note", new String[]{"noun", "A brief record of facts or thoughts, written down as an aid to memory.", "I'll make a note of it"});

    private static final String NOT_FOUND = "{\"title\":\"No definitions found\",\"message\":\"Sorry pal, we couldn't find definitions for the word you were looking for.\",\"resolution\":\"You can try the search again at later time or head to the web instead.\"}";

    private static final Gson GSON = new Gson();

    /** Starts the server on a free loopback port and points the app's service addresses at it. */
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", LocalServices::handle);
        server.start();
        // All four services answer on this one loopback address, on a port the system picks
        // because 0 was asked for; the address goes into the system property translator.base.url.
        System.setProperty("translator.base.url", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body;
        if (path.equals("/translate_a/single")) {
            String text = translate(q.get("q"), q.get("sl"), q.get("tl"));
            body = json(List.of(List.of(List.of(text, q.get("q"))), q.get("sl")));
        } else if (path.equals("/translate_a/t")) {
            body = json(Map.of("sentences", List.of(Map.of("trans", translate(q.get("q"), q.get("sl"), q.get("tl"))))));
        } else if (path.equals("/m")) {
            type = "text/html; charset=UTF-8";
            body = ("<html><div class=\"result-container\">" + translate(q.get("q"), q.get("sl"), q.get("tl")) + "</div></html>").getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/api/v2/entries/") || path.startsWith("/api/v1/entries/")) {
            String[] parts = path.split("/");
            String word = URLDecoder.decode(parts[parts.length - 1], StandardCharsets.UTF_8).toLowerCase();
            String[] entry = parts[parts.length - 2].equals("en") ? DICTIONARY.get(word) : null;
            if (entry == null) {
                status = 404;
                body = NOT_FOUND.getBytes(StandardCharsets.UTF_8);
            } else {
                Map<String, String> definition = Map.of("definition", entry[1], "example", entry[2]);
                // Real entries carry more, such as phonetics; this gives only the word and one
                // meaning with one definition and example.
                body = json(List.of(path.contains("/v2/")
                        ? Map.of("word", word, "meanings", List.of(Map.of("partOfSpeech", entry[0], "definitions", List.of(definition))))
                        : Map.of("word", word, "meaning", Map.of(entry[0], List.of(definition)))));
            }
        } else if (path.equals("/translate_tts")) {
            // The real endpoint speaks the text as MP3; here a WAV tone of 60 ms per character
            // comes back, so 5 characters give 2400 samples and an empty text still 480.
            type = "audio/wav";
            body = wav(q.getOrDefault("q", "").length());
        } else if (path.equals("/v2/check")) {
            body = json(grammar(q.getOrDefault("text", "")));
        } else {
            status = 404;
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Word by word; words the table lacks stay as they are. */
    private static String translate(String text, String from, String to) {
        Matcher m = Pattern.compile("\\p{L}+").matcher(text == null ? "" : text);
        StringBuilder out = new StringBuilder();
        // Unlike the online service, only words in the small tables change, one at a time, with no
        // reordering: from en to es, "The black cat" becomes "El negro gato".
        while (m.find()) {
            String word = m.group(), english = word.toLowerCase();
            for (Map.Entry<String, String> e : FROM_ENGLISH.getOrDefault(from, Map.of()).entrySet()) {
                if (e.getValue().equalsIgnoreCase(english)) english = e.getKey();
            }
            String result = "en".equals(to) ? english : FROM_ENGLISH.getOrDefault(to, Map.of()).get(english);
            if (result == null || result.equals(word.toLowerCase())) {
                result = word;
            } else if (Character.isUpperCase(word.charAt(0))) {
                result = Character.toUpperCase(result.charAt(0)) + result.substring(1);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(result));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** Rules: a doubled word, a lowercase pronoun "i", a space before punctuation. */
    private static Map<String, Object> grammar(String text) {
        List<Map<String, Object>> matches = new ArrayList<>();
        // Only these three regex rules run, far less than a grammar checker; "i i" matches the
        // first rule once and the second rule twice, once for each "i".
        rule(matches, text, "(?i)\\b(\\w+)\\s+\\1\\b", "Possible typo: you repeated a word.", "Word repetition");
        rule(matches, text, "\\b(i)\\b", "The pronoun \"I\" is written with a capital letter.", "Capitalization");
        rule(matches, text, "\\s+([,.!?;:])", "Don't put a space before punctuation.", "Punctuation");
        return Map.of(
                "software", Map.of("name", "GrammarBot", "version", "4.3", "apiVersion", 1, "premium", false, "premiumHint", "", "status", ""),
                "warnings", Map.of("incompleteResults", false),
                "matches", matches);
    }

    private static void rule(List<Map<String, Object>> matches, String text, String regex, String message, String shortMessage) {
        Matcher m = Pattern.compile(regex).matcher(text);
        while (m.find()) {
            String value = shortMessage.equals("Capitalization") ? "I" : m.group(1);
            matches.add(Map.of("message", message, "shortMessage", shortMessage,
                    "replacements", List.of(Map.of("value", value)),
                    "offset", m.start(), "length", m.end() - m.start(), "sentence", text));
        }
    }

    /** 16-bit mono 8 kHz tone, 60 ms for each character spoken. */
    private static byte[] wav(int chars) {
        int samples = 480 * Math.max(1, Math.min(chars, 100));
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        return b.array();
    }

    private static Map<String, String> words(String pairs) {
        String[] w = pairs.split(" ");
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < w.length; i += 2) map.put(w[i], w[i + 1]);
        return map;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static byte[] json(Object value) {
        return GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
    }
}
