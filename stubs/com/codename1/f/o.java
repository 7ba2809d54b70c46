/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: the network manager. It
 * sends each queued request for real, on a background thread. The system property
 * network.redirect (e.g. http://127.0.0.1:8089) replaces the scheme, host and port of every URL.
 */
package com.codename1.f;

import com.codename1.n.b.a_2;
import com.codename1.n.b.b_2;
import com.codename1.n.n;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends queued requests one at a time, in queue order, on a single daemon thread. For GET the form
 * body goes onto the URL. Unless the request was ended, it gets the error status or the body, then
 * m on the UI thread. Exceptions reach the error listeners first, which may consume them.
 */
public class o {
    private static final o INSTANCE = new o();
    private final List<b_2> errorListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "network");
        thread.setDaemon(true);
        return thread;
    });

    public static o e() {
        return INSTANCE;
    }

    public void a(e request) {
        worker.execute(() -> send(request));
    }

    public void a(b_2 errorListener) {
        errorListeners.add(errorListener);
    }

    private void send(e request) {
        try {
            StringBuilder body = new StringBuilder();
            for (String[] arg : request.args) {
                body.append(body.length() == 0 ? "" : "&")
                        .append(URLEncoder.encode(arg[0], StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(arg[1], StandardCharsets.UTF_8));
            }
            String url = redirect(request.url);
            if (!request.post && body.length() > 0) {
                url += (url.contains("?") ? "&" : "?") + body;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(request.timeout);
            connection.setReadTimeout(request.timeout);
            if (request.post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status >= 400) {
                if (!request.ended) {
                    request.a(status, connection.getResponseMessage());
                }
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                if (!request.ended) {
                    request.a(in);
                }
            }
            n.c().a(() -> {
                if (!request.ended) {
                    request.m();
                }
            });
        } catch (Exception err) {
            a_2 evt = new a_2(request);
            for (b_2 listener : errorListeners) {
                listener.a(evt);
            }
            if (!evt.isConsumed() && !request.ended) {
                request.a(err);
            }
        }
    }

    private static String redirect(String url) throws MalformedURLException {
        String target = System.getProperty("network.redirect");
        return target == null || target.isEmpty() ? url : target + new URL(url).getFile();
    }
}
