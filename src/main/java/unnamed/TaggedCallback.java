package unnamed;

/** A completion that does nothing (the listener's jobs and "briefNow" need no follow-up). */
public final class TaggedCallback implements Finisher {
    public TaggedCallback(int index) {
    }

    @Override
    public Object execute() {
        return null;
    }
}
