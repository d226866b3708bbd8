package com.privevik.utils.parser;

import java.util.List;

/**
 * Receives the result of ParseStreamLink on the main thread.
 */
public interface LinkParserCallback {
    void onSuccess(List<Stream> streams);

    void onError(String errorMessage);
}
