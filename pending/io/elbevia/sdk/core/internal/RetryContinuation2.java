package io.elbevia.sdk.core.internal;

public final class RetryContinuation2 extends fc.c_2 {
    public EventPayloadBuilder savedBuilder;
    public Object result;
    public int label;
    public final EventPayloadBuilder owner;

    /**
     * @param owner      builder whose suspended call this continuation resumes
     * @param completion completion continuation
     */
    public RetryContinuation2(EventPayloadBuilder owner, fc.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Stores the result and re-enters the suspended call.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(false, this);
    }
}
