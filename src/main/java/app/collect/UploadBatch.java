/*
 * Pairs the cached records read for one upload with the payloads built from them, so the sender
 * can upload the payloads and then delete or reschedule those same records.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

import com.pulu.sdkimpl.payload.Payload;
import app.cache.CollectRecord;

public final class UploadBatch {
    public List<CollectRecord> records;
    public ArrayList<Payload> payloads;

    public UploadBatch(List<CollectRecord> records, ArrayList<Payload> payloads) {
        this.records = records;
        this.payloads = payloads;
    }
}
