/*
 * Holds a kind tag and the objects a list, dialog or screen part is tied to. Only value can change
 * after construction.
 */
package app.wms.view;

/**
 * Ties a list, dialog or screen part to the object it serves: target is the fragment, dialog or
 * activity its adapter or presenter reports to; as the binding of a layout, target is its root
 * and content the container the screen fills. value carries the state shared with a controller.
 */
public final class Builder {
    public final int kind;
    public final Object target;
    public final Object content;
    public Object value;

    public Builder(int kind) {
        // No target is supplied, so target and content are both null.
        this(kind, null);
    }

    public Builder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.content = null;
    }

    /**
     * The root view comes first here, unlike the other constructors, and is stored as target.
     */
    public Builder(Object root, int kind, Object content) {
        this.kind = kind;
        this.target = root;
        this.content = content;
    }
}
