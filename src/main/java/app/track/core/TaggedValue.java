/*
 * Pairs any payload with an int state, which is 1 when built with a payload and 153 otherwise.
 */
package app.track.core;

public final class TaggedValue {
    public Object payload;
    public int state;

    public TaggedValue() {
        this.state = 153;
    }

    public TaggedValue(Object payload) {
        this.state = 1;
        this.payload = payload;
    }
}
