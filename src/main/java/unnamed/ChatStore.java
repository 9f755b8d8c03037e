package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Persistence operations for chat sessions and messages. Sessions are addressed by int id, and
 * timestamps are passed as strings.
 */
public interface ChatStore {

    void saveMessages(List messages);
    PendingResult saveSession(ArrayList sessions, HashMap metadata);
    PendingResult queryHistory(int limit, int offset, String sessionId, String query);
    PendingResult queryPage(List result, PageMeta pageMeta, HashMap params);
    void deleteById(int sessionId);
    void clearAll();
    void deleteByKey(String key);
    void updateTitle(int sessionId, String title);
    PendingResult countMatches(HashMap filters);
    void updateRange(int start, int end, String label, String updated_at);
}
