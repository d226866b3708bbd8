// Stand-in for the download library (com.tonyodev.fetch2), which no registry here serves.
package com.tonyodev.fetch2;

import android.net.Uri;

import java.io.File;
import java.util.Objects;

/** A file to fetch from a url. Its id follows from the url and the file alone. */
public class Request {

    private final String url;
    private final String file;
    private final int id;
    private Priority priority = Priority.HIGH;
    private NetworkType networkType = NetworkType.ALL;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        this.id = Objects.hash(url, file);
    }

    public int getId() {
        return id;
    }

    String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public Uri getFileUri() {
        return Uri.fromFile(new File(file));
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }
}
