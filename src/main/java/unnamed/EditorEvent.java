/*
 * A Throwable that carries a Type; its message is the type's name, for example CANCEL.
 */
package unnamed;

/**
 * What an editor reports through its emitter's onError when it ends without a result.
 */
public final class EditorEvent extends Throwable {

    public enum Type { CANCEL }

    public final Type type;

    public EditorEvent(Type type) {
        super(type.name());
        this.type = type;
    }
}
