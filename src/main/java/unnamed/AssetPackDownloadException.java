/*
 * Wraps an asset pack download error code in a Status. For codes found in the error-message map,
 * the Status message carries the code, a description and a reference link built from the code's
 * name. The second constructor takes a ready-made Status as is.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.Locale;

public final class AssetPackDownloadException extends PackException {
   public AssetPackDownloadException(int errorCode) {
      // Codes missing from the map get an empty description, so an unmapped code 7 yields "Asset
      // Pack Download Error(7): " with nothing after the colon.
      super(
              new Status(
                      errorCode,
                      String.format(
                              Locale.getDefault(),
                              "Asset Pack Download Error(%d): %s",
                              errorCode,
                              !AssetPackErrorCodes.errorMessages.containsKey(errorCode)
                                      ? ""
                                      : AssetPackErrorCodes.errorMessages.get(errorCode)
                                              + " (https://developer.android.com/reference/com/google/android/play/core/assetpacks/model/AssetPackErrorCode.html#"
                                              + AssetPackErrorCodes.errorCodeNames.get(errorCode)
                                              + ")"),
                      null, null));
      // Java requires the super call first, so a zero code has its Status built before this check
      // rejects it.
      if (errorCode == 0) {
         ErrorLog.illegalArgument("errorCode should not be 0.");
         throw null;
      }
   }

   public AssetPackDownloadException(Status status) {
      super(status);
   }
}
