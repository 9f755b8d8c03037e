/*
 * A single step that releases LocalModel; it holds no state.
 */
package unnamed;

/** Runs before the model is removed: closes the loaded model, so its files can be deleted. */
public abstract class AiModelMaintenance {
    public static void run() {
        LocalModel.release();
    }
}
