// Play Core asset delivery: AssetPackState (a pack's name, status, error code, bytes downloaded and total bytes).
package com.google.android.play.core.assetpacks;

import android.os.Bundle;

import java.util.Objects;

import unnamed.ConfigRecord;
import unnamed.PackStateFactory;
import unnamed.PackStatusAdjuster;

/**
 * Fields are public here; Play Core's AssetPackState is abstract and exposes them through methods
 * such as status() and errorCode().
 */
public final class AssetPackState {
    public final String name;
    public final int status;
    public final int errorCode;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;

    public AssetPackState(String name, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload) {
        this.name = name;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
    }

    /**
     * The state of one pack from a pack-service bundle, whose keys are "<key>:<pack>" (status,
     * error_code, bytes_downloaded, total_bytes_to_download); the status goes through the adjuster.
     */
    public static AssetPackState fromBundle(Bundle bundle, String name, ConfigRecord config, PackStateFactory packStateFactory, PackStatusAdjuster adjuster) {
        // config and packStateFactory are ignored by this stub.
        int status = adjuster.adjust(bundle.getInt("status:" + name), name);
        return new AssetPackState(name, status, bundle.getInt("error_code:" + name), bundle.getLong("bytes_downloaded:" + name),
                bundle.getLong("total_bytes_to_download:" + name));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AssetPackState)) {
            return false;
        }
        AssetPackState that = (AssetPackState) other;
        return Objects.equals(name, that.name) && status == that.status && errorCode == that.errorCode
                && bytesDownloaded == that.bytesDownloaded && totalBytesToDownload == that.totalBytesToDownload;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, status, errorCode, bytesDownloaded, totalBytesToDownload);
    }

    @Override
    public String toString() {
        return "AssetPackState{name=" + name + ", status=" + status + ", errorCode=" + errorCode
                + ", bytesDownloaded=" + bytesDownloaded + ", totalBytesToDownload=" + totalBytesToDownload + "}";
    }
}
