// Stand-in for the app's backend (see StubServer): upload tokens, Qiniu-form uploads and the stored files.
package com.gardatra.depressiondetection.stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Uploads follow the form the Qiniu SDK (com.qiniu:qiniu-android-sdk) sends to an upload host:
 * a multipart POST with the fields token, key (optional), file and crc32, or for large files the
 * block calls mkblk / bput / mkfile with "Authorization: UpToken <token>". The host may be this
 * server's root or its "qiniu/upload" path. Answers are JSON with key, hash and url; the url
 * serves the file back at files/KEY.
 */
final class Uploads {
    static final String PREFIX = "qiniu/upload";
    private static final long TOKEN_LIFE = 3600;

    static final class StoredFile {
        final byte[] data;
        final String contentType;

        StoredFile(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    private final Store store;
    private final Map<String, StoredFile> files = new HashMap<>();
    /** Issued upload tokens: token to {key prefix, deadline}. */
    private final Map<String, Object[]> tokens = new HashMap<>();
    /** Blocks of block uploads in progress, by their ctx. */
    private final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();
    /** Uploads still to refuse (StubServer.refuseUploads, for tests). */
    int refuse;

    Uploads(Store store) {
        this.store = store;
    }

    /**
     * A new upload token for keys under {@code prefix}, in the SDK's "ak:sign:policy" form (the SDK
     * reads scope and deadline from the base64 policy).
     */
    String token(String prefix) {
        long deadline = Store.now() + TOKEN_LIFE;
        String policy = "{\"scope\":\"stub-bucket:" + prefix + "\",\"deadline\":" + deadline + "}";
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String token = "stub-ak:" + b64.encodeToString(store.randomHex(12).getBytes(StandardCharsets.US_ASCII)) + ":"
                + b64.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        tokens.put(token, new Object[]{prefix, deadline});
        return token;
    }

    /** The app's QiniuToken {token, expireAt}. */
    JsonObject qiniuToken(String prefix) {
        String token = token(prefix);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("expireAt", (Long) tokens.get(token)[1]);
        return o;
    }

    void put(String key, byte[] data) {
        String type = URLConnection.guessContentTypeFromName(key);
        files.put(key, new StoredFile(data, type == null ? "application/octet-stream" : type));
    }

    StoredFile get(String key) {
        return files.get(key);
    }

    /** True when the url names a file stored here (files/KEY), whatever host it was given with. */
    boolean isStoredUrl(String url) {
        if (url == null) return false;
        int i = url.indexOf("/files/");
        if (i < 0) return false;
        return files.containsKey(java.net.URLDecoder.decode(url.substring(i + 7), StandardCharsets.UTF_8));
    }

    static boolean isUploadPath(String path) {
        String p = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
        if (p.startsWith("/")) p = p.substring(1);
        return p.isEmpty() || p.startsWith("mkblk/") || p.startsWith("bput/") || p.startsWith("mkfile/");
    }

    /** Answers an upload call with the JSON the SDK reads. */
    StubServer.Raw upload(Call c) {
        String p = c.path.startsWith(PREFIX) ? c.path.substring(PREFIX.length()) : c.path;
        if (p.startsWith("/")) p = p.substring(1);
        if (refuse > 0) {
            refuse--;
            return error(401, "upload refused");
        }
        try {
            if (p.isEmpty()) return formUpload(c);
            String auth = c.header("Authorization");
            String token = auth != null && auth.startsWith("UpToken ") ? auth.substring(8) : null;
            String prefix = checkToken(token);
            String[] seg = p.split("/");
            if (seg[0].equals("mkblk") || seg[0].equals("bput")) {
                String ctx;
                ByteArrayOutputStream block;
                if (seg[0].equals("mkblk")) {
                    ctx = store.randomHex(16);
                    block = new ByteArrayOutputStream();
                    blocks.put(ctx, block);
                } else {
                    ctx = seg[1];
                    block = blocks.get(ctx);
                    if (block == null || block.size() != Integer.parseInt(seg[2])) return error(400, "bad ctx or offset");
                }
                block.writeBytes(c.body);
                JsonObject o = new JsonObject();
                o.addProperty("ctx", ctx);
                o.addProperty("checksum", "");
                o.addProperty("crc32", crc32(c.body));
                o.addProperty("offset", block.size());
                o.addProperty("host", c.origin().replaceAll("/$", ""));
                return json(200, o);
            }
            // mkfile/<size>[/mimeType/<b64>][/fname/<b64>][/key/<b64>][/x:name/<b64>...]; body: ctx list
            long size = Long.parseLong(seg[1]);
            String key = null;
            String fileName = null;
            for (int i = 2; i + 1 < seg.length; i += 2) {
                String value = new String(Base64.getUrlDecoder().decode(seg[i + 1]), StandardCharsets.UTF_8);
                if (seg[i].equals("key")) key = value;
                if (seg[i].equals("fname")) fileName = value;
            }
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            for (String ctx : new String(c.body, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream block = blocks.remove(ctx.trim());
                if (block == null) return error(400, "unknown ctx");
                whole.writeBytes(block.toByteArray());
            }
            if (whole.size() != size) return error(400, "size mismatch");
            return stored(c, prefix, key, fileName, whole.toByteArray());
        } catch (Call.ApiError e) {
            return error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            return error(400, "bad request: " + e);
        }
    }

    private StubServer.Raw formUpload(Call c) {
        Map<String, Call.Part> parts = c.multipart();
        Call.Part token = parts.get("token");
        Call.Part file = parts.get("file");
        if (token == null || file == null) return error(400, "token and file are required");
        String prefix = checkToken(token.text());
        Call.Part crc = parts.get("crc32");
        if (crc != null && Long.parseLong(crc.text().trim()) != crc32(file.data)) return error(406, "crc32 not match");
        Call.Part key = parts.get("key");
        return stored(c, prefix, key == null ? null : key.text(), file.fileName, file.data);
    }

    private String checkToken(String token) {
        Object[] t = token == null ? null : tokens.get(token);
        if (t == null) throw new Call.ApiError(401, "invalid upload token");
        if ((Long) t[1] < Store.now()) throw new Call.ApiError(401, "expired upload token");
        return (String) t[0];
    }

    private StubServer.Raw stored(Call c, String prefix, String key, String fileName, byte[] data) {
        if (key == null || key.isEmpty()) {
            String ext = fileName != null && fileName.lastIndexOf('.') > 0 ? fileName.substring(fileName.lastIndexOf('.')) : "";
            key = prefix + "/" + store.randomHex(8) + ext;
        }
        put(key, data);
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("hash", md5(data));
        o.addProperty("url", c.origin() + "files/" + encodeKey(key));
        return json(200, o);
    }

    /** GET files/KEY: the stored file. */
    StubServer.Raw serve(Call c) {
        StoredFile f = files.get(c.path.substring("files/".length()));
        if (f == null) return new StubServer.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        return new StubServer.Raw(200, f.contentType, f.data);
    }

    static String encodeKey(String key) {
        StringBuilder sb = new StringBuilder();
        for (String seg : key.split("/", -1)) {
            if (sb.length() > 0) sb.append('/');
            sb.append(URLEncoder.encode(seg, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return sb.toString();
    }

    static long crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private StubServer.Raw json(int status, JsonObject o) {
        StubServer.Raw raw = new StubServer.Raw(status, "application/json", Store.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        raw.headers.put("X-Reqid", store.randomHex(8)); // the SDK counts a reply without it as not from Qiniu
        return raw;
    }

    private StubServer.Raw error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return json(status, o);
    }
}
