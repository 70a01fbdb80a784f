// Stand-in for the message builder base of the protocol buffers that Firebase Performance generates (its metric
// classes are not served): g() builds the message.
package com.google.protobuf;

public abstract class p_2 {
    public abstract Object g();
}
