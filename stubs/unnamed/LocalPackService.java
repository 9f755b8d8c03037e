// Play Core asset delivery: the local-testing pack service, serving packs from the folder that the local_testing_dir meta-data names.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A pack is the folder {@code <local_testing_dir>/<pack name>}, e.g. voskmodel_en/assets/model_en/...;
 * a download copies it into pack storage and broadcasts its states (pending, downloading with
 * the bytes copied, transferring, completed; failed or cancelled). A relative folder lies under
 * the app's external files folder.
 */
public final class LocalPackService implements AssetPackService {
    public static final int UNKNOWN = 0, PENDING = 1, DOWNLOADING = 2, TRANSFERRING = 3, COMPLETED = 4,
            FAILED = 5, CANCELED = 6, NOT_INSTALLED = 8;
    public static final int PACK_UNAVAILABLE = -2, INTERNAL_ERROR = -100;

    public final Context context;
    public final PackStorage storage;
    public final File folder;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Map<String, AssetPackState> active = Collections.synchronizedMap(new HashMap<>());
    private final Set<String> cancelled = Collections.synchronizedSet(new HashSet<>());

    public LocalPackService(Context context, PackStorage storage) {
        this.context = context;
        this.storage = storage;
        this.folder = localFolder(context);
    }

    static File localFolder(Context context) {
        String dir = null;
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            dir = meta != null ? meta.getString("local_testing_dir") : null;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (dir == null) {
            dir = "local_testing";
        }
        File file = new File(dir);
        if (file.isAbsolute()) {
            return file;
        }
        File base = context.getExternalFilesDir(null);
        return new File(base != null ? base : context.getFilesDir(), dir);
    }

    /** The version packs are installed under: the app's version code. */
    long currentVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    File source(String packName) {
        return new File(folder, packName);
    }

    /** cancelDownloads */
    @Override
    public void cancelDownloads(List packNames) {
        cancelled.addAll(packNames);
    }

    /** startDownload(pack names, installed versions): the task gives the packs' first states. */
    @Override
    public Task startDownload(ArrayList packNames, HashMap installedVersions) {
        HashMap states = new HashMap();
        long total = 0;
        ArrayList<AssetPackState> started = new ArrayList<>();
        for (Object name : packNames) {
            String pack = (String) name;
            File src = source(pack);
            AssetPackState state;
            if (src.isDirectory()) {
                long size = PackStorage.sizeOf(src);
                state = new AssetPackState(pack, PENDING, 0, 0, size);
                total += size;
                cancelled.remove(pack);
            } else {
                state = new AssetPackState(pack, FAILED, PACK_UNAVAILABLE, 0, 0);
            }
            states.put(pack, state);
            started.add(state);
        }
        TaskImpl task = new TaskImpl();
        task.setResult(new AssetPackStates(total, states));
        for (AssetPackState state : started) {
            publish(state);
            if (state.status == PENDING) {
                worker.execute(() -> install(state.name, state.totalBytesToDownload));
            }
        }
        return task;
    }

    private void install(String pack, long total) {
        long version = currentVersion();
        File dest = storage.versionDir(pack, version);
        File part = new File(dest.getParentFile(), version + ".part");
        PackStorage.deleteTree(part);
        try {
            long[] copied = {0};
            publish(new AssetPackState(pack, DOWNLOADING, 0, 0, total));
            copyTree(source(pack), part, pack, total, copied);
            publish(new AssetPackState(pack, TRANSFERRING, 0, total, total));
            PackStorage.deleteTree(dest);
            if (!part.renameTo(dest)) {
                throw new IOException("could not move " + part + " to " + dest);
            }
            publish(new AssetPackState(pack, COMPLETED, 0, total, total));
        } catch (CancellationException e) {
            PackStorage.deleteTree(part);
            publish(new AssetPackState(pack, CANCELED, 0, 0, total));
        } catch (IOException e) {
            PackStorage.deleteTree(part);
            publish(new AssetPackState(pack, FAILED, INTERNAL_ERROR, 0, total));
        }
    }

    private void copyTree(File from, File to, String pack, long total, long[] copied) throws IOException {
        if (from.isDirectory()) {
            if (!to.isDirectory() && !to.mkdirs()) {
                throw new IOException("could not create " + to);
            }
            File[] children = from.listFiles();
            if (children != null) {
                for (File child : children) {
                    copyTree(child, new File(to, child.getName()), pack, total, copied);
                }
            }
            return;
        }
        byte[] buffer = new byte[65536];
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            int n;
            while ((n = in.read(buffer)) >= 0) {
                if (cancelled.contains(pack)) {
                    throw new CancellationException(pack);
                }
                out.write(buffer, 0, n);
                copied[0] += n;
            }
        }
        publish(new AssetPackState(pack, DOWNLOADING, 0, copied[0], total));
    }

    /** Records the state and broadcasts it to the app, as the Play Store does. */
    private void publish(AssetPackState state) {
        if (state.status == PENDING || state.status == DOWNLOADING || state.status == TRANSFERRING) {
            active.put(state.name, state);
        } else {
            active.remove(state.name);
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("pack_names", new ArrayList<>(Collections.singletonList(state.name)));
        bundle.putInt("status:" + state.name, state.status);
        bundle.putInt("error_code:" + state.name, state.errorCode);
        bundle.putLong("bytes_downloaded:" + state.name, state.bytesDownloaded);
        bundle.putLong("total_bytes_to_download:" + state.name, state.totalBytesToDownload);
        bundle.putLong("total_bytes_to_download", state.totalBytesToDownload);
        Intent intent = new Intent(AssetPackListenerRegistry.ACTION_SESSION_UPDATE).setPackage(context.getPackageName());
        intent.putExtra(AssetPackListenerRegistry.EXTRA_SESSION_STATE, bundle);
        context.sendBroadcast(intent);
    }

    /** getChunkFileDescriptor: this service copies whole folders and has no chunks to hand out. */
    @Override
    public Task getChunkFileDescriptor(int sessionId, int chunkNumber, String packName, String sliceId) {
        TaskImpl task = new TaskImpl();
        // Every call fails in this stub, where Play Core's asset pack service returns a file
        // descriptor for the requested chunk.
        task.setException(new IOException("The local pack service has no chunks"));
        return task;
    }

    /** getPackStates(pack names, status adjuster, installed versions). */
    @Override
    public Task getPackStates(List packNames, PackStatusAdjuster adjuster, HashMap installedVersions) {
        HashMap states = new HashMap();
        long total = 0;
        for (Object name : packNames) {
            String pack = (String) name;
            AssetPackState state = active.get(pack);
            if (state == null) {
                long installed = storage.installedVersion(pack);
                File src = source(pack);
                if (installed >= 0) {
                    long size = PackStorage.sizeOf(storage.versionDir(pack, installed));
                    state = new AssetPackState(pack, COMPLETED, 0, size, size);
                } else if (src.isDirectory()) {
                    state = new AssetPackState(pack, NOT_INSTALLED, 0, 0, PackStorage.sizeOf(src));
                } else {
                    state = new AssetPackState(pack, UNKNOWN, PACK_UNAVAILABLE, 0, 0);
                }
            }
            state = new AssetPackState(pack, adjuster.adjust(state.status, pack), state.errorCode, state.bytesDownloaded, state.totalBytesToDownload);
            total += state.totalBytesToDownload;
            states.put(pack, state);
        }
        TaskImpl task = new TaskImpl();
        task.setResult(new AssetPackStates(total, states));
        return task;
    }

    /** notifySessionFailed: the local service keeps no extraction sessions. */
    @Override
    public void notifySessionFailed(int sessionId) {
    }

    /** keepAlive: there is no connection to keep. */
    @Override
    public void keepAlive() {
    }

    /** removePack: forgets the pack's download (storage is cleared by the manager). */
    @Override
    public void removePack(String packName) {
        cancelled.add(packName);
        active.remove(packName);
    }

    /** notifyModuleCompleted: the local service keeps no extraction sessions. */
    @Override
    public void notifyModuleCompleted(int sessionId, String packName) {
    }

    /** syncPacks(installed versions): the task gives the installed packs of another app version. */
    @Override
    public Task syncPacks(HashMap installedVersions) {
        ArrayList outdated = new ArrayList();
        long version = currentVersion();
        for (Object entry : installedVersions.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (((Number) e.getValue()).longValue() != version) {
                outdated.add(e.getKey());
            }
        }
        TaskImpl task = new TaskImpl();
        task.setResult(outdated);
        return task;
    }

    /** notifyChunkTransferred: the local service keeps no extraction sessions. */
    @Override
    public void notifyChunkTransferred(int sessionId, int chunkNumber, String packName, String sliceId) {
    }
}
