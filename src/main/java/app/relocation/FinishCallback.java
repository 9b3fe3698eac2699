/*
 * Host contract: it can be finished and supplies the relocation state.
 */
package app.relocation;

public interface FinishCallback {
    void finish();

    OperationRelocationState getPresenter();
}
