package unnamed;

/** A completion that does nothing (the listener's jobs need no follow-up). */
public final class TaggedCallback implements Finisher {
    public final int index;

    public TaggedCallback(int index) {
        this.index = index;
    }

    @Override
    public Object execute() {
        return null;
    }
}
