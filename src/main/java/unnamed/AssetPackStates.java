package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

/**
 * Holds the total bytes to download and the per-pack states keyed by pack name; equality compares
 * both.
 */
public final class AssetPackStates {
    public final long totalBytes;
    public final HashMap packStates;

    public AssetPackStates(long j, HashMap hashMap) {
        this.totalBytes = j;
        this.packStates = hashMap;
    }

    public static AssetPackStates fromBundle(Bundle bundle, ConfigRecord config, PackStateFactory packStateFactory, PackStatusAdjuster adjuster) {
        // The bundle must carry "pack_names"; if the list is missing, the loop throws
        // NullPointerException.
        List<String> stringArrayList = bundle.getStringArrayList("pack_names");
        HashMap hashMap = new HashMap();
        for (String str : stringArrayList) {
            hashMap.put(str, com.google.android.play.core.assetpacks.AssetPackState.fromBundle(bundle, str, config, packStateFactory, adjuster));
        }
        // A missing total gives 0 through getLong's default.
        return new AssetPackStates(bundle.getLong("total_bytes_to_download"), hashMap);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AssetPackStates) {
            AssetPackStates assetPackStates = (AssetPackStates) obj;
            if (this.totalBytes != assetPackStates.totalBytes) {
                return false;
            }
            return this.packStates.equals(assetPackStates.packStates);
        }
        return false;
    }

    public final int hashCode() {
        long j = this.totalBytes;
        // The long is folded into an int by XORing its high and low halves, so equal instances
        // hash equally.
        return this.packStates.hashCode() ^ (((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003;
    }

    public final String toString() {
        long j = this.totalBytes;
        String valueOf = this.packStates.toString();
        return "AssetPackStates{totalBytes=" + j + ", packStates=" + valueOf + "}";
    }
}
