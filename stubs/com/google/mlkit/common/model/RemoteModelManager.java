// Stand-in for com.google.mlkit.common.model.RemoteModelManager of Google ML Kit (not served).
// No model files are fetched: a "download" of a model that exists (RemoteModel.isKnown) records it as
// present on this device (for the life of the process), one of an unknown model fails as ML Kit's
// does, a delete forgets it, and the list of downloaded models reflects both.
// Results come back as real play-services Tasks; a download completes later, on a worker thread, as
// a real one does.
package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RemoteModelManager {
    private static final RemoteModelManager INSTANCE = new RemoteModelManager();

    private final Set<RemoteModel> downloaded = new LinkedHashSet<>();

    private final Executor worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "model-download");
        thread.setDaemon(true);
        return thread;
    });

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    public Task<Void> download(RemoteModel model, DownloadConditions conditions) {
        return Tasks.call(worker, () -> {
            if (!model.isKnown()) throw new MlKitException("Model not found", MlKitException.UNKNOWN);
            synchronized (this) {
                downloaded.add(model);
            }
            return null;
        });
    }

    public synchronized Task<Void> deleteDownloadedModel(RemoteModel model) {
        downloaded.remove(model);
        return Tasks.forResult(null);
    }

    public synchronized <T extends RemoteModel> Task<Set<T>> getDownloadedModels(Class<T> type) {
        Set<T> result = new LinkedHashSet<>();
        for (RemoteModel model : downloaded) {
            if (type.isInstance(model)) {
                result.add(type.cast(model));
            }
        }
        return Tasks.forResult(result);
    }
}
