package priroto;

/**
 * The work registration screen, as its presenter sees it.
 */
public interface PriroToView {
}
