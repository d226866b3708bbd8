// Stand-in for the download library (com.tonyodev.fetch2), which no registry here serves.
package com.tonyodev.fetch2;

/** Why a request could not be queued or a download failed. */
public final class Error {

    private final String description;
    private final Throwable throwable;

    Error(String description, Throwable throwable) {
        this.description = description;
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        return description;
    }
}
