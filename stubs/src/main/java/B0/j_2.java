package B0;

/**
 * Stand-in for the child-attach listener that ViewPager2 adds to its RecyclerView to make every page
 * fill it (an anonymous class there, which the library doesn't expose). The inline RecyclerView
 * child-helper copy in app.tasks2.ViewBinder names it only in a cast before doing that check
 * itself, so no member of it is used.
 */
public interface j_2 {
}
