// Play Core asset delivery: IAssetModuleService, the Play Store's pack service (requestDownloadInfo is the pack states call).
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

public interface AssetModuleService {
    void requestDownloadInfo(String packageName, ArrayList modules, Bundle extras, ServiceCallback callback) throws RemoteException;
}
