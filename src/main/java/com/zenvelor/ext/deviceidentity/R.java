package com.zenvelor.ext.deviceidentity;

public final class R {
    private R() {
    }
}
