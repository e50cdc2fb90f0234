// Stand-in for the Tencent IM SDK (imsdk needs native code and Tencent's server, so it cannot run here):
// the video of a video message. Nothing is uploaded here, so the urls are the local files.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

public class V2TIMVideoElem {
    String videoPath;
    String videoType;
    int duration;
    String snapshotPath;
    int snapshotWidth;
    int snapshotHeight;

    static V2TIMVideoElem of(String videoPath, String type, int duration, String snapshotPath) {
        V2TIMVideoElem elem = new V2TIMVideoElem();
        elem.videoPath = videoPath;
        elem.videoType = type;
        elem.duration = duration;
        elem.snapshotPath = snapshotPath;
        if (snapshotPath != null) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(snapshotPath, bounds);
            elem.snapshotWidth = Math.max(bounds.outWidth, 0);
            elem.snapshotHeight = Math.max(bounds.outHeight, 0);
        }
        return elem;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /** Length in seconds. */
    public int getDuration() {
        return duration;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public int getSnapshotWidth() {
        return snapshotWidth;
    }

    public int getSnapshotHeight() {
        return snapshotHeight;
    }

    public void getVideoUrl(V2TIMValueCallback<String> callback) {
        V2TIMStore.get().deliver(callback, videoPath);
    }

    public void getSnapshotUrl(V2TIMValueCallback<String> callback) {
        V2TIMStore.get().deliver(callback, snapshotPath);
    }
}
