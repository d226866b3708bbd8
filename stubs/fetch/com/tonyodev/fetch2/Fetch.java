// Stand-in for the download library (com.tonyodev.fetch2), which no registry here serves.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads files over HTTP into the paths their requests name. */
public interface Fetch {

    /** Queues the request; on the main thread, hands it to func, or an Error to error. */
    void enqueue(Request request, Func<Request> func, Func<Error> error);

    /** Stops a queued or running download, keeping what it has fetched so far. */
    void pause(int id);

    /** Queues a paused download again; it goes on from where it stopped. */
    void resume(int id);

    /** Drops a queued, running or paused download. Its file stays for the caller. */
    void cancel(int id);

    void addListener(FetchListener listener);

    void removeListener(FetchListener listener);

    /**
     * The one shared Fetch. Its state changes on the main thread only; each running download reads
     * on a thread of its own through OkHttp.
     */
    final class Impl implements Fetch {

        private static final long PROGRESS_INTERVAL_MS = 500;
        private static Impl instance;

        private final int downloadConcurrentLimit;
        private final OkHttpClient client = new OkHttpClient();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
        // Every download not yet ended, in the order queued.
        private final Map<Integer, Task> tasks = new LinkedHashMap<>();
        private final Set<Integer> completed = new HashSet<>();
        private int running;

        private enum State { QUEUED, RUNNING, PAUSED, CANCELLED }

        private static class Task {
            final Request request;
            volatile State state = State.QUEUED;
            // Counts the starts, so events of a run that was paused are dropped.
            volatile int run;
            volatile Call call;
            int progress;

            Task(Request request) {
                this.request = request;
            }
        }

        private Impl(FetchConfiguration configuration) {
            downloadConcurrentLimit = Math.max(1, configuration.downloadConcurrentLimit);
        }

        /** The first call's configuration sets the shared instance up; later ones get it as is. */
        public static synchronized Fetch getInstance(FetchConfiguration configuration) {
            if (instance == null) {
                instance = new Impl(configuration);
            }
            return instance;
        }

        @Override
        public void enqueue(Request request, Func<Request> func, Func<Error> error) {
            handler.post(() -> {
                if (HttpUrl.parse(request.getUrl()) == null) {
                    error.call(new Error("Invalid url: " + request.getUrl(), null));
                    return;
                }
                // A request for a download that has not ended yet joins it; one whose file was
                // fetched in full is not fetched again.
                boolean done = completed.contains(request.getId()) && new File(request.getFile()).exists();
                boolean added = !done && !tasks.containsKey(request.getId());
                if (added) tasks.put(request.getId(), new Task(request));
                func.call(request);
                if (!added) return;
                Task task = tasks.get(request.getId());
                for (FetchListener listener : listeners) listener.onAdded(download(task));
                for (FetchListener listener : listeners) listener.onQueued(download(task), false);
                startNext();
            });
        }

        @Override
        public void pause(int id) {
            handler.post(() -> {
                Task task = tasks.get(id);
                if (task == null || task.state == State.PAUSED) return;
                stop(task);
                task.state = State.PAUSED;
                for (FetchListener listener : listeners) listener.onPaused(download(task));
                startNext();
            });
        }

        @Override
        public void resume(int id) {
            handler.post(() -> {
                Task task = tasks.get(id);
                if (task == null || task.state != State.PAUSED) return;
                task.state = State.QUEUED;
                for (FetchListener listener : listeners) listener.onResumed(download(task));
                startNext();
            });
        }

        @Override
        public void cancel(int id) {
            handler.post(() -> {
                Task task = tasks.remove(id);
                if (task == null) return;
                stop(task);
                task.state = State.CANCELLED;
                for (FetchListener listener : listeners) listener.onCancelled(download(task));
                startNext();
            });
        }

        @Override
        public void addListener(FetchListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(FetchListener listener) {
            listeners.remove(listener);
        }

        private Download download(Task task) {
            return new Download(task.request.getId(), task.request.getFile(), task.progress);
        }

        private void stop(Task task) {
            if (task.state != State.RUNNING) return;
            running--;
            Call call = task.call;
            if (call != null) call.cancel();
        }

        /** Starts queued downloads, oldest first, while fewer than the limit run. */
        private void startNext() {
            for (Task task : new ArrayList<>(tasks.values())) {
                if (running >= downloadConcurrentLimit) return;
                if (task.state != State.QUEUED || tasks.get(task.request.getId()) != task) continue;
                task.state = State.RUNNING;
                running++;
                int run = ++task.run;
                for (FetchListener listener : listeners) {
                    listener.onStarted(download(task), Collections.emptyList(), 0);
                }
                new Thread(() -> fetch(task, run), "Fetch " + task.request.getId()).start();
            }
        }

        private boolean isCurrent(Task task, int run) {
            return tasks.get(task.request.getId()) == task && task.run == run && task.state == State.RUNNING;
        }

        /** Runs on the download's own thread; a run after a pause asks only for the missing bytes. */
        private void fetch(Task task, int run) {
            File file = new File(task.request.getFile());
            long offset = run > 1 && file.exists() ? file.length() : 0;
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(task.request.getUrl());
            if (offset > 0) builder.header("Range", "bytes=" + offset + "-");
            Call call = client.newCall(builder.build());
            task.call = call;
            if (task.run != run || task.state != State.RUNNING) return;
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                // A server that ignores the range sends the whole file again.
                if (response.code() != 206) offset = 0;
                ResponseBody body = response.body();
                long total = body.contentLength() < 0 ? -1 : offset + body.contentLength();
                File folder = file.getParentFile();
                if (folder != null) folder.mkdirs();
                long startMs = System.nanoTime() / 1000000;
                long lastReportMs = 0;
                long runBytes = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, offset > 0)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1 && task.run == run && task.state == State.RUNNING) {
                        out.write(buffer, 0, read);
                        offset += read;
                        runBytes += read;
                        long nowMs = System.nanoTime() / 1000000;
                        if (nowMs - lastReportMs < PROGRESS_INTERVAL_MS) continue;
                        lastReportMs = nowMs;
                        long speed = runBytes * 1000 / Math.max(1, nowMs - startMs);
                        long eta = total < 0 || speed == 0 ? -1 : (total - offset) * 1000 / speed;
                        int progress = total <= 0 ? -1 : (int) (offset * 100 / total);
                        handler.post(() -> {
                            if (!isCurrent(task, run)) return;
                            task.progress = progress;
                            for (FetchListener listener : listeners) listener.onProgress(download(task), eta, speed);
                        });
                    }
                }
                handler.post(() -> {
                    if (!isCurrent(task, run)) return;
                    tasks.remove(task.request.getId());
                    completed.add(task.request.getId());
                    running--;
                    task.progress = 100;
                    for (FetchListener listener : listeners) listener.onCompleted(download(task));
                    startNext();
                });
            } catch (IOException | RuntimeException e) {
                handler.post(() -> {
                    if (!isCurrent(task, run)) return;
                    tasks.remove(task.request.getId());
                    running--;
                    Error error = new Error("Download failed: " + e, e);
                    for (FetchListener listener : listeners) listener.onError(download(task), error, e);
                    startNext();
                });
            }
        }
    }
}
