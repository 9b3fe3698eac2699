package documents;

/**
 * Host of the portion task screens: the activity they are attached to implements it.
 */
public interface ResultHandler {
}
