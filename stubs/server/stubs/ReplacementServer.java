/*
 * Replacement server: stands in for the app's data API (www.blusistemas.com.br) and its four news
 * feeds (Globo, Google, Yahoo, Terra), which can't be reached here. Test scope only, not part of
 * the app. stubs/hosts points the app's hosts at 127.0.0.1, where this server answers on port 80,
 * and on 443 over https with the certificate for news.google.com that the build makes with keytool.
 *
 * Every answer is built from plain tab-separated tables, read afresh at each request from the
 * folder named by the system property stubs.data (stubs/data by default). The first line of each
 * table names its columns. Dates are written as yyyy-MM-dd or yyyy-MM-dd HH:mm, in this machine's
 * time zone; the JSON carries them as epoch seconds. Tables that no answer can be built from
 * get a 500.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;

public class ReplacementServer implements HttpHandler {

    public static final String DATA = "stubs.data";

    /** The feeds' paths, in the order of the app's sources (0 Globo, 1 Google, 2 Yahoo, 3 Terra). */
    static final List<String> FEEDS = Arrays.asList(
            "/servico/semantica/editorias/plantao/futebol/copa-do-brasil/feed.rss",
            "/news/feeds", "/futebol/copa-brasil/", "/rss/Controller");
    static final List<String> STANDINGS = Arrays.asList(
            "/copadobrasil/piratini", "/copadobrasil/farroupilha", "/copadobrasil/geral");

    private static HttpServer http;
    private static HttpsServer https;

    public static synchronized void start() throws Exception {
        if (http != null) {
            return;
        }
        ReplacementServer handler = new ReplacementServer();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", handler);
        http.start();

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] password = System.getProperty("stubs.storepass").toCharArray();
        try (FileInputStream in = new FileInputStream(System.getProperty("stubs.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", handler);
        https.start();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            https.stop(0);
            http = null;
            https = null;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        byte[] body;
        int status = 404;
        try {
            if (path.equals("/copadobrasil/jogos5")) {
                body = jogos();
            } else if (path.equals("/copadobrasil/artilharia2/")) {
                body = artilharia();
            } else if (path.equals("/carioca/clubes")) {
                body = clubes();
            } else if (STANDINGS.contains(path)) {
                body = classificacao(STANDINGS.indexOf(path));
            } else if (FEEDS.contains(path)) {
                int fonte = FEEDS.indexOf(path);
                body = feed(fonte);
                // Terra sends UTF-8 with no charset, which the app decodes again itself.
                type = fonte == 3 ? "application/rss+xml" : "application/rss+xml; charset=utf-8";
            } else {
                body = null;
            }
        } catch (Exception e) {
            // tables that no answer can be built from are the server's own failure
            body = null;
            status = 500;
        }
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The rows of stubs.data/NAME.tsv after its header line; none when the table is missing. */
    static List<String[]> table(String name) throws IOException {
        Path file = Paths.get(System.getProperty(DATA, "stubs/data"), name + ".tsv");
        List<String[]> rows = new ArrayList<String[]>();
        if (Files.exists(file)) {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                if (!line.isEmpty()) {
                    rows.add(line.split("\t", -1));
                }
            }
            rows.remove(0);
        }
        return rows;
    }

    static List<String[]> rowsWhere(List<String[]> rows, int column, String value) {
        List<String[]> found = new ArrayList<String[]>();
        for (String[] row : rows) {
            if (row[column].equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** Epoch seconds of a yyyy-MM-dd or yyyy-MM-dd HH:mm date in this machine's time zone. */
    static long seconds(String date) throws Exception {
        String pattern = date.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern).parse(date).getTime() / 1000;
    }

    interface Item {
        void write(String[] row) throws Exception;
    }

    /** Starts the answer's JSON object. */
    static JsonGenerator begin(StringWriter out) throws IOException {
        JsonGenerator json = new JsonFactory().createJsonGenerator(out);
        json.writeStartObject();
        return json;
    }

    static byte[] end(JsonGenerator json, StringWriter out) throws IOException {
        json.writeEndObject();
        json.close();
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Writes the rows under name, one object each. An empty array is left out, since the app's
     * parser loops don't end on one.
     */
    static void array(JsonGenerator json, String name, List<String[]> rows, Item item) throws Exception {
        if (rows.isEmpty()) {
            return;
        }
        json.writeArrayFieldStart(name);
        for (String[] row : rows) {
            json.writeStartObject();
            item.write(row);
            json.writeEndObject();
        }
        json.writeEndArray();
    }

    static void number(JsonGenerator json, String field, String value) throws IOException {
        if (value.isEmpty()) {
            json.writeNullField(field);
        } else {
            json.writeNumberField(field, Long.parseLong(value));
        }
    }

    // rodadas: codigo, nome, inicio, fim; chaves: codigo, rodada, nome, classificado;
    // jogos: codigo, chave, datahora, local, mandante, visitante, golsmandante, golsvisitante;
    // clubes: codigo, nome, escudo
    static byte[] jogos() throws Exception {
        final List<String[]> chaves = table("chaves");
        final List<String[]> jogos = table("jogos");
        final List<String[]> clubes = table("clubes");
        StringWriter out = new StringWriter();
        final JsonGenerator json = begin(out);
        array(json, "Rodadas", table("rodadas"), rodada -> {
            json.writeNumberField("codigo", Integer.parseInt(rodada[0]));
            json.writeStringField("rodadaNome", rodada[1]);
            json.writeNumberField("dataInicio", seconds(rodada[2]));
            json.writeNumberField("dataFim", seconds(rodada[3]));
            array(json, "Chave", rowsWhere(chaves, 1, rodada[0]), chave -> {
                json.writeNumberField("codigo", Integer.parseInt(chave[0]));
                json.writeStringField("nome", chave[2]);
                json.writeFieldName("ClubeClassificado");
                if (chave[3].isEmpty()) {
                    json.writeNull();
                } else {
                    json.writeStartObject();
                    json.writeNumberField("codigo", Integer.parseInt(chave[3]));
                    json.writeEndObject();
                }
                array(json, "Jogos", rowsWhere(jogos, 1, chave[0]), jogo -> {
                    json.writeNumberField("codigo", Integer.parseInt(jogo[0]));
                    json.writeNumberField("data", seconds(jogo[2].substring(0, 10)));
                    json.writeNumberField("datahora", seconds(jogo[2]));
                    json.writeStringField("localDoJogo", jogo[3]);
                    number(json, "golsMandante", jogo[6]);
                    number(json, "golsVisitante", jogo[7]);
                    clube(json, "Mandante", rowsWhere(clubes, 0, jogo[4]).get(0));
                    clube(json, "Visitante", rowsWhere(clubes, 0, jogo[5]).get(0));
                });
            });
        });
        return end(json, out);
    }

    static void clube(JsonGenerator json, String field, String[] clube) throws IOException {
        json.writeObjectFieldStart(field);
        json.writeNumberField("codigo", Integer.parseInt(clube[0]));
        json.writeStringField("nome", clube[1]);
        json.writeStringField("nomeescudo", clube[2]);
        json.writeEndObject();
    }

    static byte[] clubes() throws Exception {
        StringWriter out = new StringWriter();
        final JsonGenerator json = begin(out);
        array(json, "Clubes", table("clubes"), clube -> {
            json.writeNumberField("codigo", Integer.parseInt(clube[0]));
            json.writeStringField("nome", clube[1]);
            json.writeStringField("escudo", clube[2]);
        });
        return end(json, out);
    }

    // artilharia: codigo, jogador, escudo, gols. Ranked by goals; tied scorers share a position.
    static byte[] artilharia() throws Exception {
        final List<String[]> rows = table("artilharia");
        rows.sort(Comparator.comparingInt((String[] row) -> -Integer.parseInt(row[3])));
        StringWriter out = new StringWriter();
        final JsonGenerator json = begin(out);
        array(json, "Artilharia", rows, row -> {
            int index = rows.indexOf(row);
            int posicao = index;
            while (posicao > 0 && rows.get(posicao - 1)[3].equals(row[3])) {
                posicao--;
            }
            json.writeNumberField("codigo", Integer.parseInt(row[0]));
            json.writeStringField("nomejogador", row[1]);
            json.writeStringField("nomeescudo", row[2]);
            json.writeNumberField("posicao", posicao + 1);
            json.writeNumberField("posicaoArray", index);
            json.writeNumberField("numerogols", Integer.parseInt(row[3]));
        });
        return end(json, out);
    }

    // classificacao: tabela, grupo, escudo, vitorias, empates, derrotas, golsmarcados, golscontra.
    // Each group is ordered by points, then goal difference, then goals scored.
    static byte[] classificacao(int tabela) throws Exception {
        List<String[]> rows = rowsWhere(table("classificacao"), 0, String.valueOf(tabela));
        final List<String[]> ordered = new ArrayList<String[]>();
        TreeSet<String> grupos = new TreeSet<String>();
        for (String[] row : rows) {
            grupos.add(row[1]);
        }
        for (String grupo : grupos) {
            List<String[]> doGrupo = rowsWhere(rows, 1, grupo);
            doGrupo.sort(Comparator.comparingInt((String[] row) -> -pontos(row))
                    .thenComparingInt(row -> -saldo(row))
                    .thenComparingInt(row -> -Integer.parseInt(row[6])));
            ordered.addAll(doGrupo);
        }
        StringWriter out = new StringWriter();
        final JsonGenerator json = begin(out);
        array(json, "Classificacao", ordered, row -> {
            json.writeStringField("grupo", row[1]);
            json.writeNumberField("posicao", rowsWhere(ordered, 1, row[1]).indexOf(row) + 1);
            json.writeStringField("nomeescudo", row[2]);
            json.writeNumberField("pontosganhos", pontos(row));
            json.writeNumberField("jogos", Integer.parseInt(row[3]) + Integer.parseInt(row[4]) + Integer.parseInt(row[5]));
            json.writeNumberField("vitorias", Integer.parseInt(row[3]));
            json.writeNumberField("empates", Integer.parseInt(row[4]));
            json.writeNumberField("derrotas", Integer.parseInt(row[5]));
            json.writeNumberField("golsmarcados", Integer.parseInt(row[6]));
            json.writeNumberField("golscontra", Integer.parseInt(row[7]));
            json.writeNumberField("saldodegols", saldo(row));
        });
        return end(json, out);
    }

    static int pontos(String[] row) {
        return 3 * Integer.parseInt(row[3]) + Integer.parseInt(row[4]);
    }

    static int saldo(String[] row) {
        return Integer.parseInt(row[6]) - Integer.parseInt(row[7]);
    }

    // noticias: fonte (0 Globo, 1 Google, 2 Yahoo, 3 Terra), publicada, titulo, link, descricao.
    // An RSS 2.0 feed of the source's items, newest first.
    static byte[] feed(int fonte) throws Exception {
        List<String[]> rows = rowsWhere(table("noticias"), 0, String.valueOf(fonte));
        rows.sort(Comparator.comparing((String[] row) -> row[1]).reversed());
        SimpleDateFormat pubDate = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        pubDate.setTimeZone(TimeZone.getTimeZone("GMT"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XMLStreamWriter xml = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
        xml.writeStartDocument("UTF-8", "1.0");
        xml.writeStartElement("rss");
        xml.writeAttribute("version", "2.0");
        xml.writeStartElement("channel");
        element(xml, "title", "Copa do Brasil");
        for (String[] row : rows) {
            xml.writeStartElement("item");
            element(xml, "title", row[2]);
            element(xml, "link", row[3]);
            element(xml, "description", row[4]);
            element(xml, "pubDate", pubDate.format(seconds(row[1]) * 1000));
            xml.writeEndElement();
        }
        xml.writeEndElement();
        xml.writeEndElement();
        xml.writeEndDocument();
        xml.close();
        return out.toByteArray();
    }

    static void element(XMLStreamWriter xml, String name, String text) throws Exception {
        xml.writeStartElement(name);
        xml.writeCharacters(text);
        xml.writeEndElement();
    }
}
