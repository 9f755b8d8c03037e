// Play Core asset delivery: AssetPackLocation (where an installed pack lies; its assets folder).
package unnamed;

public final class AssetPackLocation {
    public final String path;
    public final String assetsPath;

    public AssetPackLocation(String path, String assetsPath) {
        this.path = path;
        this.assetsPath = assetsPath;
    }
}
