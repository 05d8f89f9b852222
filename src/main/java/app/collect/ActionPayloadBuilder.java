/*
 * Turns cached action records into at most one upload payload. This happens only when
 * SdkConfig.sdkType equals SdkSource.PULU's code. Each matching record's Base64 data is then
 * decoded, parsed into an action and added to a shared protobuf builder, whose built message
 * becomes one Payload. The returned UploadBatch always carries the full input list, even records
 * skipped here.
 */
package app.collect;

import android.text.TextUtils;
import android.util.Base64;

import com.kugou.protobuf.bean.PuluMobileEvent;
import com.kugou.protobuf.bean.PuluTobMobileActionVo;
import com.pulu.sdkimpl.payload.Payload;

import app.cache.CollectRecord;
import app.cache.StringUtil;
import app.config.SdkConfig;
import app.log.Logger;
import app.pipeline.PayloadBuilderBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 打包 PuluTobMobileActions 並包成 Payload。
 */
public final class ActionPayloadBuilder implements PayloadBuilderBase<UploadBatch> {

    public PuluTobMobileActionVo.PuluTobMobileActions.Builder builder = PuluTobMobileActionVo.PuluTobMobileActions.newBuilder();

    @Override
    public final UploadBatch buildPayload(List list) {
        ArrayList<Payload> payloads = new ArrayList<>();
        com.google.protobuf.b_2 protoBuilder = null;

        int sdkCode = SdkConfig.sdkType;
        int sourceCode = SdkSource.PULU.getCode();
        boolean sameSource = sdkCode == sourceCode;
        if (sameSource) {

            // The builder is a field reused across calls, so actions from an earlier batch are
            // cleared first.
            builder.clear();
            Iterator<CollectRecord> it = list.iterator();
            while (it.hasNext()) {
                CollectRecord dataInfo = it.next();

                //针对不同类型SDK的数据过滤
                if (!dataInfo.sdkType.equals(SdkConfig.sdkType + "")) {
                    continue;
                }

                byte[] buffer = null;
                String info = dataInfo.data;
                if (!TextUtils.isEmpty(info)) {
                    buffer = Base64.decode(info, 0);
                }

                // Skipped records still travel in the batch and are deleted with it after a
                // successful upload.
                if (buffer == null) {
                    continue;
                }
                PuluTobMobileActionVo.PuluTobMobileAction bean = PuluMobileEvent.parseCacheString(buffer);

                //打印行为数据
                Logger.debug("bisdk", StringUtil.newBuilder("getPuluActionDatas: >>>").append(bean.toString()).toString());
                builder.addPuluTobMobileAction(bean);
            }
            // Built even when no record matched, so a payload with no actions is still added
            // whenever the source matches.
            protoBuilder = builder.build();
        }
        if (protoBuilder != null) {
            byte[] sendByte = protoBuilder.toByteArray();
            Payload payload = new Payload(SdkConfig.sdkType, sendByte);
            payloads.add(payload);
        }
        // When the source does not match, payloads is empty.
        return new UploadBatch(list, payloads);
    }
}
