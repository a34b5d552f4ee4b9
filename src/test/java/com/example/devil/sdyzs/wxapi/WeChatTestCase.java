package com.example.devil.sdyzs.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.example.devil.sdyzs.AppTestCase;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;

/** Base of the WeChat callback tests: the Intent the WeChat app starts a wxapi activity with. */
public abstract class WeChatTestCase extends AppTestCase {

    @Before
    public void forgetOldScans() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The response as WeChat delivers it: its Bundle plus the message header the SDK checks. */
    protected static Intent fromWeChat(Class<?> target, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        int sdkVersion = 638058496;
        String appPackage = "com.tencent.mm";
        return new Intent(context(), target).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", appPackage)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, appPackage));
    }
}
