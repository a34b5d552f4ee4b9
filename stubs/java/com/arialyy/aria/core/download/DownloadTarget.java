// Stand-in for Aria's download target (com.arialyy.aria.core.download), not the real library:
// Aria.download(obj).load(url).setFilePath(path).start().
package com.arialyy.aria.core.download;

public class DownloadTarget {
    private final Object owner;
    private final String url;
    private String filePath;

    DownloadTarget(Object owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public DownloadTarget setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /** Starts the download on a background thread. */
    public void start() {
        DownloadTask task = new DownloadTask(url, filePath, owner);
        synchronized (DownloadReceiver.tasks) {
            DownloadReceiver.tasks.add(task);
        }
        new Thread(task, "aria-download").start();
    }
}
