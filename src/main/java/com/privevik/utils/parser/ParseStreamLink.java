package com.privevik.utils.parser;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;


import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Resolves a link that is neither HLS nor a known video file (a live channel's extension-less
 * link, a redirector, a short link) to directly playable streams. Redirects are followed; the
 * answer's content type names the extension; a web page is searched for media links; otherwise
 * the final URL's own extension, or else the given default, is used. The request runs on OkHttp's
 * thread and the callback on the main thread.
 */
public class ParseStreamLink {

    // The player's own timeouts
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(8000, TimeUnit.MILLISECONDS)
            .readTimeout(8000, TimeUnit.MILLISECONDS)
            .build();

    private static final long MAX_PAGE_BYTES = 1024 * 1024;

    // The extensions the player opens by path
    private static final Set<String> MEDIA_EXTENSIONS = new HashSet<>(Arrays.asList(
            "m3u8", "mp4", "mkv", "webm", "avi", "mov", "flv", "ts", "m2ts", "3gp", "m4v"));

    // A media link in a page: quoted, after "=" or in the text, absolute or relative, with an
    // optional query, e.g. src="/hls/index.m3u8?t=1" or file: "https://host/a.mp4".
    private static final Pattern MEDIA_LINK = Pattern.compile(
            "(?<=[\"'=\\s])([^\\s\"'<>]+\\.(?:" + String.join("|", MEDIA_EXTENSIONS)
                    + ")(?:\\?[^\\s\"'<>]*)?)(?=[\\s\"'<>]|$)",
            Pattern.CASE_INSENSITIVE);

    private final String url;
    private final String defaultExtension;
    private final LinkParserCallback callback;
    private final Handler mainHandler;

    public ParseStreamLink(Context context, String url, String defaultExtension, LinkParserCallback callback) {
        this.url = url;
        this.defaultExtension = defaultExtension;
        this.callback = callback;
        this.mainHandler = new Handler(context.getMainLooper());
    }

    public void parseLink() {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url.trim());

        if (httpUrl == null) {
            fail("Invalid stream link");
            return;
        }

        Request request = new Request.Builder()
                .url(httpUrl)
                .build();

        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (Response closing = response) {
                    if (!response.isSuccessful()) {
                        fail("Stream link answered HTTP " + response.code());
                        return;
                    }

                    List<Stream> streams = resolve(response);
                    mainHandler.post(() -> callback.onSuccess(streams));
                } catch (IOException e) {
                    fail("Unable to read the stream link: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                fail("Unable to open the stream link: " + e.getMessage());
            }
        });
    }

    // The response's request is the last one, after any redirects.
    private List<Stream> resolve(Response response) throws IOException {
        HttpUrl finalUrl = response.request().url();
        MediaType mediaType = response.body() == null ? null : response.body().contentType();
        String type = mediaType == null ? "" : (mediaType.type() + "/" + mediaType.subtype()).toLowerCase(Locale.US);

        String byType = extensionForType(type);
        if (byType != null) {
            return Collections.singletonList(new Stream(finalUrl.toString(), byType));
        }

        if (type.startsWith("text/")) {
            String text = response.peekBody(MAX_PAGE_BYTES).string();

            // A playlist served as plain text
            if (text.trim().startsWith("#EXTM3U")) {
                return Collections.singletonList(new Stream(finalUrl.toString(), "m3u8"));
            }

            // A page is playable only through the media links it holds; none gives an empty list.
            if (type.equals("text/html")) {
                return findMediaLinks(text, finalUrl);
            }
        }

        return Collections.singletonList(new Stream(finalUrl.toString(), extensionOf(finalUrl)));
    }

    private List<Stream> findMediaLinks(String page, HttpUrl pageUrl) {
        Set<String> seen = new LinkedHashSet<>();
        List<Stream> streams = new ArrayList<>();
        Matcher matcher = MEDIA_LINK.matcher(page);

        while (matcher.find()) {
            HttpUrl link = pageUrl.resolve(matcher.group(1).replace("&amp;", "&"));

            if (link != null && seen.add(link.toString())) {
                streams.add(new Stream(link.toString(), extensionOf(link)));
            }
        }

        return streams;
    }

    private static String extensionForType(String type) {
        switch (type) {
            case "application/vnd.apple.mpegurl":
            case "application/x-mpegurl":
            case "audio/mpegurl":
            case "audio/x-mpegurl":
                return "m3u8";
            case "video/mp4":
                return "mp4";
            case "video/mp2t":
                return "ts";
            case "video/webm":
                return "webm";
            case "video/x-matroska":
                return "mkv";
            case "video/quicktime":
                return "mov";
            case "video/3gpp":
                return "3gp";
            default:
                return null;
        }
    }

    // The last path segment's extension when the player knows it ("/a/b.MP4" gives "mp4"),
    // else the default.
    private String extensionOf(HttpUrl link) {
        List<String> segments = link.pathSegments();
        String last = segments.get(segments.size() - 1).toLowerCase(Locale.US);
        int dot = last.lastIndexOf('.');
        String extension = dot < 0 ? "" : last.substring(dot + 1);

        return MEDIA_EXTENSIONS.contains(extension) ? extension : defaultExtension;
    }

    private void fail(String message) {
        mainHandler.post(() -> callback.onError(message));
    }
}
