package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Play Core's pack service calls (AssetPackService). Extraction sessions are addressed by int id,
 * and packs and slices by name.
 */
public interface AssetPackService {

    void cancelDownloads(List packNames);
    PendingResult startDownload(ArrayList packNames, HashMap installedVersions);
    PendingResult getChunkFileDescriptor(int sessionId, int chunkNumber, String packName, String sliceId);
    PendingResult getPackStates(List packNames, PackStatusAdjuster adjuster, HashMap installedVersions);
    void notifySessionFailed(int sessionId);
    void keepAlive();
    void removePack(String packName);
    void notifyModuleCompleted(int sessionId, String packName);
    PendingResult syncPacks(HashMap installedVersions);
    void notifyChunkTransferred(int sessionId, int chunkNumber, String packName, String sliceId);
}
