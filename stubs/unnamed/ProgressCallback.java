// Ktor: ProgressListener, told of bytes sent so far and the total (null when unknown).
package unnamed;

public interface ProgressCallback {
}
