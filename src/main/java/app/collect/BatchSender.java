/*
 * Uploads one UploadBatch and keeps the local record store in step with the outcome. Before
 * uploading it gives UploadManager a TimeRange of the first and last record times. On success it
 * deletes every record by its time. On failure with a server time, it updates the post time for
 * that range, keeping the records for a later attempt.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

import app.cache.CollectRecord;
import app.cache.RecordStore;
import app.cache.StringUtil;
import app.log.Logger;
import app.pipeline.Sender;
import app.upload.UploadManager;
import app.upload.UploadResult;

public final class BatchSender implements Sender<UploadBatch> {
    @Override
    public final boolean send(UploadBatch out) {
        Logger.debug("bisdk", "[StarlinkSender.send]開始發送StarLink!!!");
        List<CollectRecord> records = out.records;

        // An empty batch is reported as not sent and nothing is uploaded.
        if (records.size() == 0) {
            return false;
        }

        long firstTime = records.get(0).time;
        long lastTime = records.get(records.size() - 1).time;
        // Creates the shared UploadManager lazily under its class lock, checking again inside to
        // avoid a second instance.
        if (UploadManager.instance == null) {
            synchronized (UploadManager.class) {
                if (UploadManager.instance == null) {
                    UploadManager.instance = new UploadManager();
                }
            }
        }
        UploadManager.instance.rangeCallback = new TimeRange(firstTime, lastTime);
        if (UploadManager.instance == null) {
            synchronized (UploadManager.class) {
                if (UploadManager.instance == null) {
                    UploadManager.instance = new UploadManager();
                }
            }
        }
        UploadResult result = UploadManager.instance.upload(out.payloads, 0L);

        if (result.success) {
            Logger.debug("bisdk", "[StarlinkSender.send]发送成功");
            ArrayList<Long> successIds = new ArrayList<>();
            for (CollectRecord record : out.records) {
                // time serves as the key for delete; records with time 0 stay in the store.
                if (record.time != 0L) {
                    successIds.add(record.time);
                }
            }
            RecordStore.getInstance().delete(successIds);
            Logger.debug("bisdk", "[StarlinkSender.send]删除记录成功" + successIds);
            return true;
        } else {
            Logger.debug("bisdk", StringUtil.newBuilder("[[StarlinkSender.send]发送失败：dataCollectCacheInfo.getFirstPostTime()：").append(result.toString()).toString());
            // With a serverTime of 0 the store is left unchanged.
            if (result.serverTime != 0L) {
                RecordStore.getInstance().updatePostTime(result.serverTime, firstTime, lastTime);
            }
            return false;
        }
    }
}
