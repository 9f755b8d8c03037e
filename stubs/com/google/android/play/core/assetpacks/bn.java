// Play Core asset delivery: AssetPackState (name a, status b, error code c, bytes downloaded d, total bytes e).
package com.google.android.play.core.assetpacks;

import android.os.Bundle;

import java.util.Objects;

import unnamed.ConfigRecord;
import unnamed.PackStateFactory;
import unnamed.PageMeta;

public final class bn {
    public final String a;
    public final int b;
    public final int c;
    public final long d;
    public final long e;

    public bn(String name, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload) {
        this.a = name;
        this.b = status;
        this.c = errorCode;
        this.d = bytesDownloaded;
        this.e = totalBytesToDownload;
    }

    /**
     * The state of one pack from a pack-service bundle, whose keys are "<key>:<pack>" (status,
     * error_code, bytes_downloaded, total_bytes_to_download); the status goes through the adjuster.
     */
    public static bn a(Bundle bundle, String name, ConfigRecord config, PackStateFactory packStateFactory, PageMeta adjuster) {
        int status = adjuster.adjust(bundle.getInt("status:" + name), name);
        return new bn(name, status, bundle.getInt("error_code:" + name), bundle.getLong("bytes_downloaded:" + name),
                bundle.getLong("total_bytes_to_download:" + name));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof bn)) {
            return false;
        }
        bn that = (bn) other;
        return Objects.equals(a, that.a) && b == that.b && c == that.c && d == that.d && e == that.e;
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c, d, e);
    }

    @Override
    public String toString() {
        return "AssetPackState{name=" + a + ", status=" + b + ", errorCode=" + c + ", bytesDownloaded=" + d
                + ", totalBytesToDownload=" + e + "}";
    }
}
