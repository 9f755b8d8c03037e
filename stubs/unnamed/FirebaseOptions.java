// Firebase (com.google.firebase.FirebaseOptions): the project settings of an app.
package unnamed;

public final class FirebaseOptions {
    public final String applicationId;
    public final String apiKey;
    public final String projectId;

    /**
     * Takes any id, whereas Firebase's constructor rejects an empty application id.
     */
    public FirebaseOptions(String applicationId, String apiKey, String projectId) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.projectId = projectId;
    }
}
