/*
 * Stand-in for the app's content server, which can't be had: a small HTTP server on this machine
 * that serves documents from a folder. A request for /a/b?q=1 gets the first file that exists of
 * a/b@q=1.xml, a/b.xml, a/b, a/b/index.xml; otherwise 404. Every request is logged to stdout
 * and kept in requests().
 */
package feedserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class FeedServer
{
    /** The port the app's URL string resources name. */
    public static final int PORT = 8642;

    public static class Request
    {
        public final String method;
        public final String path;
        public final String query;
        public final Headers headers;
        public final String body;

        Request(String method, String path, String query, Headers headers, String body)
        {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        @Override
        public String toString()
        {
            return method + " " + path + (query == null ? "" : "?" + query);
        }
    }

    private static final String RUNNING = "feedserver.running";
    private final HttpServer server;
    private volatile File root;
    private final List<Request> requests = new CopyOnWriteArrayList<Request>();

    private FeedServer(File root, int port) throws IOException
    {
        this.root = root;
        stopRunning();
        server = bind(port);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r ->
        {
            Thread t = new Thread(r, "feed-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.getProperties().put(RUNNING, server);
    }

    public static FeedServer start(File root, int port) throws IOException
    {
        return new FeedServer(root, port);
    }

    /** Stops the server this JVM started last (perhaps from another class loader), if it runs. */
    public static void stopRunning()
    {
        Object running = System.getProperties().remove(RUNNING);
        if (running instanceof HttpServer)
            ((HttpServer) running).stop(0);
    }

    /** Another run on this machine may hold the port for a while: wait for it, up to 2 minutes. */
    private static HttpServer bind(int port) throws IOException
    {
        long end = System.currentTimeMillis() + 120000;
        while (true)
        {
            try
            {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (BindException e)
            {
                if (System.currentTimeMillis() > end)
                    throw e;
                try
                {
                    Thread.sleep(200);
                } catch (InterruptedException ie)
                {
                    throw new IOException(ie);
                }
            }
        }
    }

    public void stop()
    {
        server.stop(0);
    }

    /** Serves another folder from now on. */
    public void setRoot(File root)
    {
        this.root = root;
    }

    public List<Request> requests()
    {
        return requests;
    }

    File fileFor(String path, String query)
    {
        String base = path.replaceAll("/+$", "");
        if (base.contains(".."))
            return null;
        File[] candidates = {
                query == null ? null : new File(root, base + "@" + query + ".xml"),
                new File(root, base + ".xml"),
                new File(root, base),
                new File(root, base + "/index.xml")};
        for (File f : candidates)
        {
            if (f != null && f.isFile())
                return f;
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = exchange.getRequestBody())
        {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Request request = new Request(exchange.getRequestMethod(), path, query, exchange.getRequestHeaders(), body);
        requests.add(request);
        File file = fileFor(path, query);
        System.out.println("[feed] " + request + " -> " + (file == null ? "404" : "200 " + file.getPath()));
        byte[] bytes = file == null ? "Not found".getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(file.toPath());
        String name = file == null ? "" : file.getName();
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".xml") ? "text/xml; charset=utf-8"
                : name.endsWith(".png") ? "image/png" : name.endsWith(".json") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(file == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    /** Runs the server on its own: java feedserver.FeedServer [folder] [port] (default stubs/feeds 8642). */
    public static void main(String[] args) throws Exception
    {
        File root = new File(args.length > 0 ? args[0] : "stubs/feeds");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : PORT;
        start(root, port);
        System.out.println("[feed] serving " + root.getAbsolutePath() + " on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }
}
