/*
 * Maps language tags to speech-model asset packs and locates, checks and downloads those models.
 * Every entry point first turns the tag into a pack name, falling back to English for unsupported
 * languages. findModelPath prefers an extracted copy in the files directory over the installed
 * pack; checkModelStatus and downloadModel report through a callback that receives a map with
 * pack, status, bytes and total keys. Pack-manager failures are caught and turned into unavailable
 * or failed statuses instead of being thrown.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.norvovel.nuvani.MainActivity;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.Result;

public abstract class VoskModelManager {
    /**
     * Primary language subtags that have their own model; any other language uses the en pack.
     */
    public static final Set SUPPORTED_LANGUAGES = ArraysKt.toSet(new String[]{"nl", "en", "de", "es", "cs"});

    public static String toModelPackName(String languageTag) {
        // Trims, lowercases and keeps the part before the first '-' or '_'; for example " de-AT "
        // gives de and voskmodel_de, while fr_FR gives fr, which is unsupported, so voskmodel_en.
        String language = StringsKt.trim(languageTag).toString().toLowerCase(Locale.ROOT);
        String primarySubtag = (String) CollectionsKt.first(StringUtils.split(language, new char[]{'-', '_'}));
        return Intrinsics.stringPlus("voskmodel_", SUPPORTED_LANGUAGES.contains(primarySubtag) ? primarySubtag : "en");
    }

    public static AssetPackManagerImpl getPackManager(Context context) {
        // Fetching the manager from the component is serialized on the AccountStore class lock.
        synchronized (AccountStore.class) {
            AssetPackManagerImpl manager = (AssetPackManagerImpl) Preconditions.getComponent(context).managerProvider.get();
            return manager;
        }
    }

    // Looks for an extracted model in the files directory first, then in the installed asset pack's assets folder.
    public static String findModelPath(Context context, String languageTag) {
        // Strips the prefix to get the bare language, e.g. nl, which names both the extracted
        // folder vosk-model-nl and the pack folder model_nl.
        String modelId = StringsKt.removePrefix(toModelPackName(languageTag), "voskmodel_");
        File filesDir = context.getFilesDir();
        File extractedBase = new File(filesDir, "vosk-model-" + modelId);
        // An am or conf subdirectory counts as evidence of a usable extracted model.
        if (new File(extractedBase, "am").isDirectory() || new File(extractedBase, "conf").isDirectory()) {
            return extractedBase.getAbsolutePath();
        }

        Object result;
        try {
            // Manager errors are captured as a Result.Failure, so they lead to a null return
            // instead of propagating.
            result = getPackManager(context).getPackLocation(toModelPackName(languageTag));
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }
        AssetPackLocation pack = result instanceof Result.Failure ? null : (AssetPackLocation) result;
        // Only a located pack with a non-null path is searched, and the model folder is looked up
        // under its assets path.
        if (pack != null && pack.path != null) {
            File installBase = new File(pack.assetsPath, "model_" + modelId);
            if (installBase.isDirectory()) {
                return installBase.getAbsolutePath();
            }
        }

        return null;
    }

    public static void checkModelStatus(Context context, String languageTag, Function1 callback) {
        final String packName = toModelPackName(languageTag);
        // A model already on disk counts as ready.
        if (findModelPath(context, languageTag) != null) {
            // A model already present reports bytes and total as 0.
            callback.invoke(getStatusResult(packName, "ready", 0, 0));
            return;
        }
        Object result;
        try {
            AssetPackManagerImpl manager = getPackManager(context);
            List packNames = CollectionsKt.listOf(packName);
            // Queries the state of this pack alone, passing the stored pack versions; the returned
            // task reports its result asynchronously.
            result = ((AssetPackService) manager.serviceProvider.get()).getPackStates(packNames, new ModuleHolder(21, manager), manager.storage.packVersions());
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }

        // Both listeners run on the main thread, so the callback may fire after this method
        // returns: success goes through a ModelCallback for this pack and failure through a
        // FailureHandler.
        if (!(result instanceof Result.Failure)) {
            ((TaskImpl) result).addOnSuccessListener(Schedulers.MAIN_THREAD, new ResultWrapper(7, new ModelCallback(packName, 3, callback)));
            ((TaskImpl) result).addOnFailureListener(Schedulers.MAIN_THREAD, new FailureHandler(callback, packName));
        }

        // Only a synchronous failure to start the query reports unavailable here; an asynchronous
        // failure reaches the callback through the failure listener instead.
        Object queryError = Results.exceptionOrNull(result);
        if (queryError != null) {
            callback.invoke(getStatusResult(packName, "unavailable", 0, 0));
        }
    }

    public static void downloadModel(Context context, MainActivity activity, String languageTag, Function1 callback) {
        final String packName = toModelPackName(languageTag);
        Object result;
        try {
            result = getPackManager(context);
        } catch (Throwable e) {
            result = new Result.Failure(e);
        }

        // If the manager cannot be obtained, unavailable is reported and no listener is
        // registered.
        if (Results.exceptionOrNull(result) != null) {
            callback.invoke(getStatusResult(packName, "unavailable", 0, 0));
            return;
        }

        AssetPackManagerImpl manager = (AssetPackManagerImpl) result;
        // The holder is created first and filled after construction because the listener takes it
        // as an argument; the fetch-failure path below reads the listener back from it to
        // unregister it.
        final ListenerHolder listenerHolder = new ListenerHolder();
        ModelListener listener = new ModelListener(packName, callback, activity, listenerHolder, manager);
        listenerHolder.value = listener;

        synchronized (manager) {
            AssetPackListenerRegistry state = manager.state;
            // Whether a receiver existed is read before the listener is added; if none existed, a
            // ModelLoadTask runs on the manager's executor after registration.
            boolean isActive;
            synchronized (state) {
                isActive = state.receiver != null;
            }
            synchronized (state) {
                state.logger.log(new Object[0], "registerListener");
                state.listeners.add(listener);
                state.updateRegistration();
            }
            if (!isActive) {
                ((Executor) manager.executorProvider.get()).execute(new ModelLoadTask(manager, 0));
            }
        }

        // The fetch is requested only after the listener is registered. On a synchronous failure,
        // the exception's class name is logged, the listener is removed, and failed is reported.
        Object fetchResult;
        try {
            fetchResult = manager.fetch(CollectionsKt.listOf(packName));
        } catch (Throwable th) {
            fetchResult = new Result.Failure(th);
        }
        Throwable fetchError = Results.exceptionOrNull(fetchResult);
        if (fetchError != null) {
            Log.w("NuvaniVoiceModels", "fetch failed: " + fetchError.getClass().getSimpleName());
            try {
                manager.unregisterListener((ModelListener) listenerHolder.value);
            } catch (Throwable th) {
                // Unregistering is best-effort.
            }
            callback.invoke(getStatusResult(packName, "failed", 0, 0));
        }
    }

    /**
     * Builds a status map with explicit byte counts, used where no pack state is available.
     */
    private static Map<String, ? extends Object> getStatusResult(String packName, String status, long bytes, long total) {
        return MapUtils.mapOf(new ChannelSpec("pack", packName), new ChannelSpec("status", status), new ChannelSpec("bytes", bytes), new ChannelSpec("total", total));
    }

    /**
     * Converts a pack state into the callback map; a null state yields unavailable with zero
     * bytes, total and errorCode.
     */
    public static Map buildPackStatus(String packName, AssetPackState state) {
        ChannelSpec packEntry = new ChannelSpec("pack", packName);
        Integer status = null;
        if (state != null) {
            status = state.status;
        }
        String stateStatus = "unavailable";
        if (status != null) {
            // Status codes outside 1 to 8, such as 0 or 9, keep the unavailable status.
            switch (status) {
                case 1:
                    stateStatus = "pending";
                    break;
                case 2:
                    stateStatus = "downloading";
                    break;
                case 3:
                    stateStatus = "installing";
                    break;
                case 4:
                    stateStatus = "ready";
                    break;
                case 5:
                    stateStatus = "failed";
                    break;
                case 6:
                    stateStatus = "cancelled";
                    break;
                case 7:
                    stateStatus = "waitingForWifi";
                    break;
                case 8:
                    stateStatus = "notInstalled";
                    break;
                default:
                    break;
            }
        }
        ChannelSpec statusEntry = new ChannelSpec("status", stateStatus);
        ChannelSpec bytesEntry = new ChannelSpec("bytes", Long.valueOf(state != null ? state.bytesDownloaded : 0L));
        ChannelSpec totalEntry = new ChannelSpec("total", Long.valueOf(state != null ? state.totalBytesToDownload : 0L));
        int errorCode = 0;
        if (state != null) {
            errorCode = state.errorCode;
        }
        return MapUtils.mapOf(packEntry, statusEntry, bytesEntry, totalEntry, new ChannelSpec("errorCode", Integer.valueOf(errorCode)));
    }
}
