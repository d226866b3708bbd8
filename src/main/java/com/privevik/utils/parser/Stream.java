package com.privevik.utils.parser;

/**
 * A directly playable stream: its URL and its extension without the dot ("m3u8" is HLS).
 */
public class Stream {
    private final String url;
    private final String extension;

    public Stream(String url, String extension) {
        this.url = url;
        this.extension = extension;
    }

    public String getUrl() {
        return url;
    }

    public String getExtension() {
        return extension;
    }
}
