package app.documents;

/**
 * Host of the task list fragments: the activity they are attached to must implement it.
 */
public interface KeyListener2 {
}
