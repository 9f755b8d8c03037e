// Ktor: WriterJob, the channel a writer fills together with the job that fills it (the int is the merged-class id).
package unnamed;

public final class WriterJob {
    public final ByteChannel channel;
    public final int id;
    public final Job job;

    public WriterJob(ByteChannel channel, int id, Job job) {
        this.channel = channel;
        this.id = id;
        this.job = job;
    }
}
