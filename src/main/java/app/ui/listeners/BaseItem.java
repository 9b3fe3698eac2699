package app.ui.listeners;

/**
 * An item shown in a list.
 */
public abstract class BaseItem {
}
