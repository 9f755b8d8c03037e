/*
 * Serves three uses, each set up by its own constructors, which store different types in the same
 * Object fields and cast them back in each method. The Context constructor drives Vosk
 * recognition: startListening loads a model for the language and opens a Recognizer and
 * SpeechService, and the listener callbacks forward text to the Function1 callbacks, with finished
 * keeping a session to one result. The AssetManager constructor opens assets and posts results to
 * an executor. The DeserializationScope constructors build an id table in model whose lookups fall
 * back to parent tables made by createChild.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONObject;
import org.vosk.Model;
import org.vosk.Recognizer;
import org.vosk.android.RecognitionListener;
import org.vosk.android.SpeechService;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.Result;

public final class SpeechRecognizerHelper implements RecognitionListener {
    /**
     * Holds a Context, an Executor or a DeserializationScope depending on the constructor used.
     */
    public final Object context;
    public final Object onPartial;
    public final Object onResult;
    public Object onError;
    public final Object onListening;
    public Object model;
    public Object speechService;
    /**
     * Set once a session has reported a result or an error, and reset by startListening.
     */
    public boolean finished;
    /** Folder of the loaded voice model. */
    public String modelPath;
    /** Recognizer of the current session, closed when the session stops. */
    public Recognizer recognizer;

    public SpeechRecognizerHelper(Context context, Function1 onPartial, Function1 onResult,
            Function1 onError, Function1 onListening) {
        this.context = context;
        this.onPartial = onPartial;
        this.onResult = onResult;
        this.onError = onError;
        this.onListening = onListening;
    }

    public SpeechRecognizerHelper(AssetManager assetManager, Executor executor, InstallDiagnostics diagnostics,
            String name, File file) {
        finished = false;
        this.context = executor;
        this.onPartial = diagnostics;
        this.model = name;
        this.onListening = file;
        int sdk = Build.VERSION.SDK_INT;
        byte[] version = null;
        // format version matching the running Android release
        if (sdk <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // API levels below 26 match no case, and levels above 34 skip the switch, so onResult
            // stays null for both.
            switch (sdk) {
                case Build.VERSION_CODES.O:
                    version = BaseFragment.VERSION_FOR_API_26;
                    break;
                case Build.VERSION_CODES.O_MR1:
                    version = BaseFragment.VERSION_FOR_API_27;
                    break;
                case Build.VERSION_CODES.P:
                case Build.VERSION_CODES.Q:
                case Build.VERSION_CODES.R:
                    version = BaseFragment.VERSION_FOR_API_28_TO_30;
                    break;
                case Build.VERSION_CODES.S:
                case Build.VERSION_CODES.S_V2:
                case Build.VERSION_CODES.TIRAMISU:
                case Build.VERSION_CODES.UPSIDE_DOWN_CAKE:
                    version = BaseFragment.VERSION_FOR_API_31_TO_34;
                    break;
                default:
                    break;
            }
        }
        this.onResult = version;
    }

    public SpeechRecognizerHelper(DeserializationScope scope, NameSource names, TypeSource types, boolean flag,
            List entries, int mask) {
        // Bit 0x20 of mask replaces entries with an empty list; the parent is null here.
        this(scope, names, types, flag, null, (mask & 0x20) != 0 ? CollectionsKt.emptyList() : entries);
    }

    public SpeechRecognizerHelper(DeserializationScope scope, NameSource names, TypeSource types, boolean flag,
            SpeechRecognizerHelper parent, List entries) {
        scope.getClass();
        names.getClass();
        types.getClass();
        entries.getClass();
        this.context = scope;
        this.onPartial = names;
        this.onResult = types;
        this.finished = flag;
        this.onError = parent;
        this.onListening = entries;
        // In this use model is the id map and speechService the storage object from
        // StorageFactory.
        model = new LinkedHashMap<>();
        speechService = StorageFactory.create();
    }

    /**
     * Checks this table's map, then each parent in turn. Example: id 5 absent here but mapped to 9
     * in the parent returns 9; null when no table in the chain holds it.
     */
    public Integer lookup(int id) {
        Integer found = (Integer) ((LinkedHashMap) model).get(id);
        if (found == null) {
            // fall back to the enclosing table
            SpeechRecognizerHelper parent = (SpeechRecognizerHelper) this.onError;
            if (parent != null) {
                return parent.lookup(id);
            }
            return null;
        }
        return found;
    }

    /**
     * Returns null for a missing asset, and also notifies the diagnostics object when the message
     * mentions compressed; other IOExceptions propagate.
     */
    public FileInputStream openAsset(AssetManager assetManager, String path) throws IOException {
        try {
            return assetManager.openFd(path).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                ((InstallDiagnostics) onPartial).onCompressedAsset();
            }
            return null;
        }
    }

    /**
     * The callback task runs on the executor from the AssetManager constructor, and this call does
     * not wait for it.
     */
    public void postResult(int code, Serializable data) {
        ((Executor) context).execute(new CallbackTask(this, code, data));
    }

    /**
     * The child shares this table's scope, names, types, flag and entries, links this table as its
     * parent and adds the given mappings; a later mapping with the same key overwrites an earlier
     * one.
     */
    public SpeechRecognizerHelper createChild(List list) {
        list.getClass();
        SpeechRecognizerHelper child = new SpeechRecognizerHelper((DeserializationScope) context,
                (NameSource) this.onPartial, (TypeSource) onResult, finished, this, (List) onListening);
        for (IdMapping mapping : (List<IdMapping>) list) {
            ((LinkedHashMap) child.model).put(mapping.key, mapping.value);
        }
        return child;
    }

    public void startListening(String language) {
        Function1 listening = (Function1) this.onListening;
        Function1 error = (Function1) this.onError;
        Model currentModel = (Model) model;
        Object outcome = Unit.INSTANCE;
        boolean ok = true;
        // The model loads for the language requested, and loads again when a later call asks for
        // a language whose model lies in another folder.
        String modelPath = VoskModelManager.findModelPath((Context) context, language);
        // Loading is skipped only when a model exists and the path found equals the one loaded
        // before.
        if (currentModel == null || modelPath == null || !modelPath.equals(this.modelPath)) {
            if (modelPath == null) {
                ok = false;
            } else {
                Object loaded;
                try {
                    model = new Model(modelPath);
                    this.modelPath = modelPath;
                    loaded = outcome;
                } catch (Throwable ex) {
                    loaded = new Result.Failure(ex);
                }
                ok = !(loaded instanceof Result.Failure);
            }
        }
        // Reached with no path for the language, or when the model failed to load.
        if (!ok) {
            error.invoke("no_model");
            return;
        }
        // Any previous service is stopped first, so listening(false) fires before the new
        // listening(true). It is cancelled, so its final result cannot end the new session.
        if (speechService != null) {
            ((SpeechService) speechService).cancel();
        }
        stopListening();
        finished = false;
        try {
            // 16000.0f is the sample rate in Hz, and the recognizer and the service are given the
            // same rate.
            Recognizer recognizer = new Recognizer((Model) model, 16000.0f);
            this.recognizer = recognizer;
            recognizer.setEndpointerMode(3);
            SpeechService service = new SpeechService(recognizer, 16000.0f);
            speechService = service;
            service.startListening(this);
            // listening(true) fires only after the service has started without throwing.
            listening.invoke(true);
        } catch (Throwable ex) {
            outcome = new Result.Failure(ex);
        }
        // outcome stays Unit unless startup threw.
        Throwable failure = Results.exceptionOrNull(outcome);
        if (failure != null) {
            Log.w("SampleSpeech", "microphone failed: " + failure.getClass().getSimpleName());
            // Releases what startup made and reports not listening.
            stopListening();
            error.invoke("microphone");
        }
    }

    /**
     * Can be called repeatedly: with nothing open it only clears the field, and it reports
     * listening(false) on every call, even when nothing was running.
     */
    public void stopListening() {
        SpeechService service = (SpeechService) speechService;
        if (service != null) {
            try {
                service.stop();
                // shutdown releases the recorder once the recognizer thread has ended.
                service.shutdown();
            } catch (Throwable ex) {
                // ignore
            }
        }
        speechService = null;
        if (recognizer != null) {
            recognizer.close();
            recognizer = null;
        }
        ((Function1) onListening).invoke(false);
    }

    @Override
    public void onPartialResult(String json) {
        // Blank or unparsable partial text is not forwarded.
        String text = extractText(json, "partial");
        if (text != null) {
            ((Function1) onPartial).invoke(text);
        }
    }

    @Override
    public void onResult(String json) {
        String text = extractText(json, "text");
        // The first non-blank result ends the session; stopListening runs before the callback, so
        // listening(false) comes before the text.
        if (text != null && !finished) {
            finished = true;
            stopListening();
            ((Function1) onResult).invoke(text);
        }
    }

    @Override
    public void onFinalResult(String json) {
        String text = extractText(json, "text"); // null ok
        // A final result ends the session even without text. In that case no result callback
        // fires. It comes after a stop, so one arriving while a newer session runs is the stopped
        // session's late result and is dropped.
        if (!finished && speechService == null) {
            finished = true;
            stopListening();
            if (text != null) {
                ((Function1) onResult).invoke(text);
            }
        }
    }

    @Override
    public void onError(Exception e) {
        Log.w("SampleSpeech", "recogniser error: " + (e != null ? e.getClass().getSimpleName() : null));
        // finished is set, so the final result that stopping still delivers gives no result after
        // the error.
        finished = true;
        stopListening();
        ((Function1) this.onError).invoke("recogniser");
    }

    @Override
    public void onTimeout() {
        // A timeout before any result reports an empty string as the result.
        stopListening();
        if (!finished) {
            finished = true;
            ((Function1) onResult).invoke("");
        }
    }

    /**
     * Returns the trimmed field, or null for null input, malformed JSON, or a missing or
     * whitespace-only field; for example a text field of "  hi " gives "hi".
     */
    public static String extractText(String json, String field) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            String value = obj.optString(field);
            String trimmed = StringsKt.trim(value).toString();
            return trimmed.length() <= 0 ? null : trimmed;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
