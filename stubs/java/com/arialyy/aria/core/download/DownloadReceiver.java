// Stand-in for com.arialyy.aria.core.download.DownloadReceiver (Aria), not the real library.
// Keeps the registered objects and the running tasks for the whole process. Progress and completion
// of every task are delivered on the main thread to each registered object's methods annotated
// @Download.onTaskRunning / @Download.onTaskComplete (taking one DownloadTask), whose value is empty
// or names the task's URL. A task started for a Context (Aria.download(activity)) is delivered only
// to registered Contexts of the same Application, as in an app there is one; under Robolectric each
// test has its own Application, so activities of earlier tests that were never destroyed (and so
// never unregistered) get nothing.
package com.arialyy.aria.core.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.arialyy.annotations.Download;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownloadReceiver {
    private static final List<Object> registered = new ArrayList<>();
    static final List<DownloadTask> tasks = new ArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    public void register() {
        synchronized (registered) {
            if (!registered.contains(obj)) {
                registered.add(obj);
            }
        }
    }

    public void unRegister() {
        synchronized (registered) {
            registered.remove(obj);
        }
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(obj, url);
    }

    /** Stops and forgets every task; with removeFile true their files are deleted too. */
    public void removeAllTask(boolean removeFile) {
        synchronized (tasks) {
            for (DownloadTask task : tasks) {
                task.cancel(removeFile);
            }
            tasks.clear();
        }
    }

    static void postRunning(final DownloadTask task) {
        post(task, Download.onTaskRunning.class);
    }

    static void postComplete(final DownloadTask task) {
        post(task, Download.onTaskComplete.class);
    }

    private static void post(final DownloadTask task, final Class<? extends Annotation> type) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (task.isCancelled()) {
                    return;
                }
                List<Object> targets;
                synchronized (registered) {
                    targets = new ArrayList<>(registered);
                }
                for (Object target : targets) {
                    deliver(target, task, type);
                }
            }
        });
    }

    private static void deliver(Object target, DownloadTask task, Class<? extends Annotation> type) {
        Object owner = task.getOwner();
        if (owner instanceof Context && target instanceof Context
                && ((Context) owner).getApplicationContext() != ((Context) target).getApplicationContext()) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation annotation = method.getAnnotation(type);
                if (annotation == null) {
                    continue;
                }
                String[] urls = annotation instanceof Download.onTaskRunning
                        ? ((Download.onTaskRunning) annotation).value()
                        : ((Download.onTaskComplete) annotation).value();
                if (urls.length > 0 && !Arrays.asList(urls).contains(task.getKey())) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(target, task);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
