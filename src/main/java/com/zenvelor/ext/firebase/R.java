package com.zenvelor.ext.firebase;

public final class R {
}
