// Play Core asset delivery: AssetPackStorage (installed packs in files/assetpacks/<pack>/<version>/).
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

public final class PackStorage {
    public final File root;

    public PackStorage(Context context) {
        this.root = new File(context.getFilesDir(), "assetpacks");
    }

    /** Pack name to installed version, for every pack that has a finished version folder. */
    public HashMap packVersions() {
        HashMap versions = new HashMap();
        File[] packs = root.listFiles();
        if (packs != null) {
            for (File pack : packs) {
                long version = installedVersion(pack.getName());
                if (version >= 0) {
                    versions.put(pack.getName(), version);
                }
            }
        }
        return versions;
    }

    /** The highest finished version of the pack, or -1 when none is installed. */
    public long installedVersion(String packName) {
        long best = -1;
        File[] versions = new File(root, packName).listFiles();
        if (versions != null) {
            for (File version : versions) {
                // Unfinished copies carry a suffix and so are not numbers.
                try {
                    best = Math.max(best, Long.parseLong(version.getName()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return best;
    }

    public File versionDir(String packName, long version) {
        return new File(new File(root, packName), String.valueOf(version));
    }

    public AssetPackLocation location(String packName) {
        long version = installedVersion(packName);
        if (version < 0) {
            return null;
        }
        File dir = versionDir(packName, version);
        return new AssetPackLocation(dir.getAbsolutePath(), new File(dir, "assets").getAbsolutePath());
    }

    /** Deletes every version of the pack; true when nothing of it is left. */
    public boolean removePack(String packName) {
        File dir = new File(root, packName);
        deleteTree(dir);
        return !dir.exists();
    }

    public static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    public static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
