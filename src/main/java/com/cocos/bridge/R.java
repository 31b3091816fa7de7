package com.cocos.bridge;

public final class R {
    public static final class string {
        public static final int register_class=2130968577;
    }
}
