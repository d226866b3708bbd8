// Stand-in for the download library (com.tonyodev.fetch2), which no registry here serves.
package com.tonyodev.fetch2;

/** A snapshot of one download, handed to the listeners. */
public final class Download {

    private final int id;
    private final String file;
    private final int progress;

    Download(int id, String file, int progress) {
        this.id = id;
        this.file = file;
        this.progress = progress;
    }

    public int getId() {
        return id;
    }

    public String getFile() {
        return file;
    }

    /** Percent done, 0 to 100, or -1 while the total size is unknown. */
    public int getProgress() {
        return progress;
    }
}
