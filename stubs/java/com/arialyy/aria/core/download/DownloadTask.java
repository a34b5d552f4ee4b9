// Stand-in for com.arialyy.aria.core.download.DownloadTask (Aria), not the real library: one HTTP
// download (HttpURLConnection GET) of a URL into a file, reporting its percent as it goes.
package com.arialyy.aria.core.download;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask implements Runnable {
    private static final String TAG = "Aria";
    private final String key;
    private final String filePath;
    private final Object owner;
    private volatile int percent;
    private volatile boolean cancelled;
    private volatile boolean removeFile;

    DownloadTask(String key, String filePath, Object owner) {
        this.key = key;
        this.filePath = filePath;
        this.owner = owner;
    }

    /** The object the task was started for (Aria.download(owner)). */
    Object getOwner() {
        return owner;
    }

    /** The download URL. */
    public String getKey() {
        return key;
    }

    /** Progress from 0 to 100. */
    public int getPercent() {
        return percent;
    }

    boolean isCancelled() {
        return cancelled;
    }

    void cancel(boolean removeFile) {
        this.removeFile = removeFile;
        cancelled = true;
        if (removeFile) {
            new File(filePath).delete();
        }
    }

    @Override
    public void run() {
        File file = new File(filePath);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(key).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + key);
            }
            long length = conn.getContentLengthLong();
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long done = 0;
            DownloadReceiver.postRunning(this);
            // The stream overwrites the file from its start, so a partial file is never resumed,
            // unlike Aria, which continues interrupted downloads from where they stopped.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int p = length > 0 ? (int) (done * 100 / length) : 0;
                    if (p != percent) {
                        percent = p;
                        DownloadReceiver.postRunning(this);
                    }
                }
            } finally {
                conn.disconnect();
            }
            if (cancelled) {
                if (removeFile) {
                    file.delete();
                }
                return;
            }
            percent = 100;
            synchronized (DownloadReceiver.tasks) {
                DownloadReceiver.tasks.remove(this);
            }
            DownloadReceiver.postComplete(this);
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + key, e);
            synchronized (DownloadReceiver.tasks) {
                DownloadReceiver.tasks.remove(this);
            }
        }
    }
}
