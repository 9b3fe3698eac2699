package app.screens;

/**
 * A screen of the app (an activity built on BaseActivity).
 */
public interface BaseScreen {
}
