package app.wms.view;

import app.document.ui.DocumentState;

/**
 * Keeps the state a new document is built from.
 */
public final class StateStore {
    public DocumentState state;
}
