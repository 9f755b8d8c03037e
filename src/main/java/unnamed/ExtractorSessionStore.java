/*
 * Keeps extractor sessions keyed by integer id and offers a reentrant lock for running work on
 * them one task at a time. getSession turns a missing id into an ExtractorException carrying that
 * id. withLock runs a task under the lock, returns its result and releases the lock even when the
 * task throws.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class ExtractorSessionStore {
    public static final Logger TAG = new Logger("ExtractorSessionStoreView", 1);
    public final PackStorage storage;
    /**
     * Keyed by boxed Integer id. getSession reads it without taking the lock itself.
     */
    public final HashMap sessions;
    public final ReentrantLock lock;
    public final ConfigRecord sessionLocator;
    public final DoubleCheck sessionFactory;

    public ExtractorSessionStore(PackStorage storage, DoubleCheck sessionFactory, ConfigRecord sessionLocator) {
        this.storage = storage;
        this.sessionFactory = sessionFactory;
        this.sessionLocator = sessionLocator;
        this.sessions = new HashMap();
        this.lock = new ReentrantLock();
    }

    public final ExtractorSession getSession(int sessionId) {
        ExtractorSession session = (ExtractorSession) this.sessions.get(Integer.valueOf(sessionId));
        if (session == null) {
            throw new ExtractorException(String.format("Could not find session %d while trying to get it", Integer.valueOf(sessionId)), sessionId);
        }
        return session;
    }

    /** Runs the task while holding the store's lock. */
    public final Object withLock(Finisher sessionTask) {
        // Because the lock is reentrant, a task may call withLock again on the same thread without
        // blocking itself.
        ReentrantLock reentrantLock = this.lock;
        try {
            reentrantLock.lock();
            return sessionTask.execute();
        } finally {
            reentrantLock.unlock();
        }
    }
}
