package com.cocos.umeng.analysis;

public final class R {
}
