// Play Core asset delivery: the messages and names of model.AssetPackErrorCode values.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AssetPackErrorCodes {
    public static final Map<Integer, String> errorMessages = new HashMap<>();
    public static final Map<Integer, String> errorCodeNames = new HashMap<>();

    static {
        put(-1, "APP_UNAVAILABLE", "The requesting app is unavailable.");
        put(-2, "PACK_UNAVAILABLE", "The requested asset pack is not available.");
        put(-3, "INVALID_REQUEST", "The request is invalid.");
        put(-4, "DOWNLOAD_NOT_FOUND", "The requested download is not found.");
        put(-5, "API_NOT_AVAILABLE", "The Asset Delivery API is not available.");
        put(-6, "NETWORK_ERROR", "Network error. Unable to obtain the asset pack details.");
        put(-7, "ACCESS_DENIED", "Download not permitted under the current device circumstances.");
        put(-10, "INSUFFICIENT_STORAGE", "Asset pack download failed due to insufficient storage.");
        put(-11, "PLAY_STORE_NOT_FOUND", "The Play Store app is either not installed or not the official version.");
        put(-12, "NETWORK_UNRESTRICTED", "No asset packs are waiting for Wi-Fi.");
        put(-13, "APP_NOT_OWNED", "The app is not owned by any user on this device.");
        put(-14, "CONFIRMATION_NOT_REQUIRED", "No asset packs require user confirmation.");
        put(-100, "INTERNAL_ERROR", "Unknown error downloading an asset pack.");
    }

    private AssetPackErrorCodes() {
    }

    private static void put(int code, String name, String message) {
        errorCodeNames.put(code, name);
        errorMessages.put(code, message);
    }
}
