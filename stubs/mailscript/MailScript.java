/*
 * Stand-in for the password-recovery mail script: the web-app script that
 * AppLockManager.addItemRemote posts its form to (action=addItem, itemName = the recipient,
 * brandA = the subject, brandB = the body). It runs on a port of this machine, appends each
 * message to a mailbox file (recipient, subject, body, one message after another) and answers
 * "true"; a form with no recipient, or with another action, is refused with "false".
 *
 * Start: java stubs/mailscript/MailScript.java [port] [mailbox file]
 */
package mailscript;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

public final class MailScript implements HttpHandler {
    public final Path mailbox;

    public MailScript(Path mailbox) {
        this.mailbox = mailbox;
    }

    /** Serves the script on the given port of localhost (0 picks a free one). */
    public static HttpServer start(int port, Path mailbox) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new MailScript(mailbox));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path mailbox = Paths.get(args.length > 1 ? args[1] : "mailbox.txt").toAbsolutePath();
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, mailbox);
        System.out.println("http://localhost:" + server.getAddress().getPort() + "/exec delivers to " + mailbox);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String to = form.getOrDefault("itemName", "").trim();
        boolean sent = "addItem".equals(form.get("action")) && !to.isEmpty();
        if (sent) {
            String message = "To: " + to + "\nSubject: " + form.getOrDefault("brandA", "") + "\n\n" + form.getOrDefault("brandB", "") + "\n\n";
            synchronized (this) {
                Files.write(mailbox, message.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
        }
        byte[] reply = String.valueOf(sent).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(sent ? 200 : 400, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }
}
