package io.elbevia.sdk.core.internal;

public abstract class BaseModel {
}
