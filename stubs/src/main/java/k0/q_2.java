package k0;

import java.util.Comparator;

/**
 * Stand-in for the diagonal order of DiffUtil (recyclerview), private in the real library, that the
 * app's inline copy of the diff search in app/ui/ChoosingRunnable uses under this minified name:
 * diagonals by their old position.
 */
public class q_2 {
    public static final Comparator<l_2> a = (first, second) -> Integer.compare(first.a, second.a);
}
