/*
 * Mutable pair of integer coordinates with package-visible fields and no behaviour.
 */
package VelraTo;

public final class Point {

    int x;
    int y;
}
