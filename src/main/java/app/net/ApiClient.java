/*
 * Performs blocking HTTP calls wrapped in RxJava Observables. request builds a URL-encoded form
 * body from the params, sends it with the given method and content type, reads the whole response
 * as UTF-8 and lets Gson turn it into the Type passed in. Nothing runs until subscription, and
 * each subscription opens a new connection. Any I/O or parse exception goes to the subscriber's
 * onError.
 */
package app.net;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Sends form requests to the backend and parses the JSON answer into the given type. The returned
 * Observable already runs on Schedulers.io().
 */
public class ApiClient {

    public static volatile ApiClient instance;
    public final Gson gson = new Gson();

    /**
     * This is a lazy singleton with a double check; volatile lets other threads see a fully built
     * client.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /** Raw, since the answer's type is the Type given, not a type argument. */
    @SuppressWarnings("rawtypes")
    public Observable request(final String url, final Type type, final Map<String, String> params,
                              final String method, final String format, int flags) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Params with null values are left out, so {uid=7, token=null} sends only
                    // uid=7. Pairs follow the map's iteration order.
                    if (entry.getValue() == null) continue;
                    if (body.length() > 0) body.append('&');
                    body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Connecting and each read wait at most 10 seconds before a timeout exception ends
                // the call.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod(method);
                connection.setRequestProperty("Content-Type", format);
                connection.setDoOutput(true);
                try {
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    // getInputStream throws for HTTP error statuses, so these arrive as onError
                    // rather than as a parsed answer.
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    in.close();
                    return gson.fromJson(bytes.toString("UTF-8"), type);
                } finally {
                    // The connection is released whether reading and parsing succeed or throw.
                    connection.disconnect();
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}
