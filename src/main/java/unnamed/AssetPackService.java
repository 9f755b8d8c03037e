/*
 * Declares the calls a pack service client makes. Downloads, state queries and syncs return a
 * Task; cancelling, removing and the session notifications return nothing. Session calls take the
 * int session id first, and chunk calls add the chunk number, pack name and slice id.
 */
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
    Task startDownload(ArrayList packNames, HashMap installedVersions);
    Task getChunkFileDescriptor(int sessionId, int chunkNumber, String packName, String sliceId);
    Task getPackStates(List packNames, PackStatusAdjuster adjuster, HashMap installedVersions);
    void notifySessionFailed(int sessionId);
    void keepAlive();
    void removePack(String packName);
    void notifyModuleCompleted(int sessionId, String packName);
    Task syncPacks(HashMap installedVersions);
    void notifyChunkTransferred(int sessionId, int chunkNumber, String packName, String sliceId);
}
