// Stand-in for the OkHttp library's request, run through the platform's HttpURLConnection.
package anywheresoftware.b4h.okhttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;

public class OkHttpClientWrapper {
    public static class OkHttpRequest {
        private String url;
        private byte[] body;
        private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

        public void InitializeGet(String url) {
            this.url = url;
        }

        public void InitializePost2(String url, byte[] body) {
            this.url = url;
            this.body = body;
        }

        public void SetHeader(String name, String value) {
            headers.put(name, value);
        }

        public void SetContentEncoding(String encoding) {
            headers.put("Content-Encoding", encoding);
        }
    }

    /** The answer of a request that was sent: its status and its body. */
    public static class Response {
        public int code;
        public String status;
        public byte[] body;
    }

    /**
     * This stub blocks until the answer comes, unlike OkHttp in B4A, which runs in the background
     * and raises events.
     */
    public static Response Execute(OkHttpRequest req) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(req.url).openConnection();
        try {
            c.setRequestMethod(req.body == null ? "GET" : "POST");
            req.headers.forEach(c::setRequestProperty);
            if (req.body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(req.body);
                }
            }
            Response r = new Response();
            r.code = c.getResponseCode();
            r.status = c.getResponseMessage();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = r.code < 400 ? c.getInputStream() : c.getErrorStream()) {
                if (in != null) {
                    in.transferTo(bytes);
                }
            }
            r.body = bytes.toByteArray();
            return r;
        } finally {
            c.disconnect();
        }
    }
}
