/*
 * WeChat hands its answer to a payment to <package>.wxapi.WXPayEntryActivity. This one reads the
 * answer, passes it to PayUtils.finishPay (paid only for errCode 0), which tells the waiting
 * PayResultListener, and closes.
 */
package com.fennonex.easypiano.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.util.PayUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        PayUtils.finishPay(resp.errCode == BaseResp.ErrCode.ERR_OK)
    }
}
