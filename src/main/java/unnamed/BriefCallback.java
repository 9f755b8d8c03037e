package unnamed;

/** A completion that does nothing ("briefNow" answers before the job ends). */
public final class BriefCallback implements Finisher {
    public final int index;

    public BriefCallback(int index) {
        this.index = index;
    }

    @Override
    public Object execute() {
        return null;
    }
}
