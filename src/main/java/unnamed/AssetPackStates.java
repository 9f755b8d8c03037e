/*
 * Holds the total bytes to download and a map from pack name to per-pack state, both read from a
 * Bundle by fromBundle. Equality and hashing combine both fields, so two instances match only when
 * their totals and their whole pack maps match.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

public final class AssetPackStates {
    public final long totalBytes;
    public final HashMap packStates;

    public AssetPackStates(long totalBytes, HashMap packStates) {
        this.totalBytes = totalBytes;
        this.packStates = packStates;
    }

    /**
     * Builds one state per name in pack_names by passing the same bundle and helpers to
     * AssetPackState.fromBundle. total_bytes_to_download becomes totalBytes. A name listed twice
     * keeps only the state built last.
     */
    public static AssetPackStates fromBundle(Bundle bundle, ConfigRecord config, PackStateFactory packStateFactory, PackStatusAdjuster adjuster) {
        List<String> packNames = bundle.getStringArrayList("pack_names");
        HashMap packStates = new HashMap();
        for (String packName : packNames) {
            packStates.put(packName, com.google.android.play.core.assetpacks.AssetPackState.fromBundle(bundle, packName, config, packStateFactory, adjuster));
        }
        return new AssetPackStates(bundle.getLong("total_bytes_to_download"), packStates);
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
        long totalBytes = this.totalBytes;
        // Folds the long into an int by XORing its two halves, then mixes that with 1000003 and
        // XORs in the map's hash. Example: totalBytes 1 gives 1 ^ 1000003 = 1000002. That is
        // multiplied by 1000003 with int overflow and then XORed with packStates.hashCode().
        return this.packStates.hashCode() ^ (((int) (totalBytes ^ (totalBytes >>> 32))) ^ 1000003) * 1000003;
    }

    public final String toString() {
        return "AssetPackStates{totalBytes=" + this.totalBytes + ", packStates=" + this.packStates.toString() + "}";
    }
}
