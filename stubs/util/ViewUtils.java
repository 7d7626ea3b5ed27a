// Stand-in for Kotlin's lambda base class, under the name the first commit gives it: keeps the arity it is given.
package util;

public abstract class ViewUtils {
    public final int arity;

    public ViewUtils(int arity) {
        this.arity = arity;
    }
}
