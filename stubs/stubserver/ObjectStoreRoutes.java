// Stand-in for Aliyun OSS (not the real service): the object store the OSS SDK uploads pictures to,
// answering its multipart calls in OSS's XML and serving the stored files back.
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

final class ObjectStoreRoutes {
    static final String BUCKET = "czcb-files";
    /** The bucket of the last register, for routes that read or add stored files. */
    static Bucket current;

    private ObjectStoreRoutes() {
    }

    /** The stored objects, key -> bytes, and the uploads under way; empty again after a reset. */
    static final class Bucket {
        final Map<String, byte[]> objects = new HashMap<>();
        /** uploadId -> its parts by number. */
        final Map<String, TreeMap<Integer, byte[]>> parts = new HashMap<>();
        int nextUpload = 1;
    }

    static void register(StubServer s) {
        Bucket bucket = current = new Bucket();
        s.rawFallback((ex, path) -> {
            synchronized (bucket) {
                return serve(bucket, ex, path);
            }
        });
    }

    /** Stores a QR code picture (PNG) of the text under the key; returns its path for the app. */
    static String storeQrCode(String key, String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                image.setRGB(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        synchronized (current) {
            current.objects.put(key, png.toByteArray());
        }
        return "/" + key;
    }

    /**
     * No signature or Authorization header is checked here, while OSS refuses unsigned requests to
     * a private bucket.
     */
    private static boolean serve(Bucket bucket, HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod();
        String key;
        if (path.startsWith(BUCKET + "/")) {
            key = path.substring(BUCKET.length() + 1);
        } else if ("GET".equals(method) && bucket.objects.containsKey(path)) {
            key = path; // the app's ImageLoader: ossUrl + "/" + key
        } else {
            return false;
        }
        System.out.println("[oss] " + method + " " + ex.getRequestURI());
        Map<String, String> q = new HashMap<>();
        StubServer.parseForm(ex.getRequestURI().getRawQuery(), q);
        byte[] body = StubServer.readAll(ex.getRequestBody());
        String uploadId = q.get("uploadId");
        if ("POST".equals(method) && q.containsKey("uploads")) {
            // Upload ids count up from "upload1" in each bucket, unlike the long random hex ids
            // that OSS returns.
            String id = "upload" + bucket.nextUpload++;
            bucket.parts.put(id, new TreeMap<>());
            return xml(ex, 200, "<InitiateMultipartUploadResult><Bucket>" + BUCKET + "</Bucket><Key>" + key
                    + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
        }
        if (uploadId != null && !bucket.parts.containsKey(uploadId)) {
            return error(ex, 404, "NoSuchUpload");
        }
        if ("PUT".equals(method) && uploadId != null) {
            bucket.parts.get(uploadId).put(Integer.parseInt(q.get("partNumber")), body);
            header(ex, "ETag", etag(body));
            return xml(ex, 200, "");
        }
        if ("GET".equals(method) && uploadId != null) {
            StringBuilder sb = new StringBuilder("<ListPartsResult><Bucket>" + BUCKET + "</Bucket><Key>" + key
                    + "</Key><UploadId>" + uploadId + "</UploadId><IsTruncated>false</IsTruncated>");
            for (Map.Entry<Integer, byte[]> p : bucket.parts.get(uploadId).entrySet()) {
                sb.append("<Part><PartNumber>").append(p.getKey()).append("</PartNumber><ETag>").append(etag(p.getValue()))
                        .append("</ETag><Size>").append(p.getValue().length).append("</Size></Part>");
            }
            return xml(ex, 200, sb.append("</ListPartsResult>").toString());
        }
        if ("POST".equals(method) && uploadId != null) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            // The part list in the request body is ignored and all stored parts are joined in
            // part-number order, whereas OSS builds the object from the listed parts only and
            // answers InvalidPart when one does not match.
            for (byte[] p : bucket.parts.remove(uploadId).values()) {
                all.write(p);
            }
            byte[] bytes = all.toByteArray();
            bucket.objects.put(key, bytes);
            // The ETag is the MD5 of the whole object, whereas OSS gives a multipart object an
            // ETag that is not its content MD5.
            return xml(ex, 200, "<CompleteMultipartUploadResult><Location>" + "http://" + ex.getRequestHeaders().getFirst("Host") + "/" + path
                    + "</Location><Bucket>" + BUCKET + "</Bucket><Key>" + key + "</Key><ETag>" + etag(bytes)
                    + "</ETag></CompleteMultipartUploadResult>");
        }
        if ("GET".equals(method)) {
            byte[] bytes = bucket.objects.get(key);
            if (bytes == null) {
                return error(ex, 404, "NoSuchKey");
            }
            // The type comes from the key's ending, PNG or else JPEG, not from the type stored at
            // upload as in OSS.
            header(ex, "Content-Type", key.endsWith(".png") ? "image/png" : "image/jpeg");
            ex.sendResponseHeaders(200, bytes.length);
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
            return true;
        }
        // Single-request PUT uploads and DELETE calls, which OSS accepts, get 405 here.
        return error(ex, 405, "MethodNotAllowed");
    }

    private static boolean error(HttpExchange ex, int code, String what) throws IOException {
        return xml(ex, code, "<Error><Code>" + what + "</Code><Message>" + what + "</Message><RequestId>stub</RequestId></Error>");
    }

    private static boolean xml(HttpExchange ex, int code, String xml) throws IOException {
        System.out.println("[oss] -> " + code);
        header(ex, "x-oss-request-id", "stub");
        byte[] out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StubServer.UTF8);
        header(ex, "Content-Type", "application/xml");
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
        return true;
    }

    /**
     * The JDK server would send "Content-type" and "Etag"; the SDK looks the names up as OSS
     * sends them ("Content-Type", "ETag"), so they go into the header map as written.
     */
    @SuppressWarnings("unchecked")
    private static void header(HttpExchange ex, String name, String value) {
        try {
            Class<?> unsafe = Class.forName("sun.misc.Unsafe");
            Field f = unsafe.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object u = f.get(null);
            Object offset = unsafe.getMethod("objectFieldOffset", Field.class).invoke(u, Headers.class.getDeclaredField("map"));
            Map<String, List<String>> map = (Map<String, List<String>>) unsafe.getMethod("getObject", Object.class, long.class)
                    .invoke(u, ex.getResponseHeaders(), offset);
            map.put(name, new ArrayList<>(Collections.singletonList(value)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String etag(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02X", b));
            }
            return sb.append('"').toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
