/*
 * Computes the arctangent in radians with a rational approximation. atan handles the sign,
 * atanPositive reduces a non-negative input to a small argument, and atanSeries evaluates the
 * ratio of polynomials. The instance fields x and y are only stored by the constructor and are not
 * used by these static methods.
 */
package VelraTo;

public class ArcTangent {

    int x = 0;
    int y = 0;

    public ArcTangent(int x, int y) {
        this.x = x;
        this.y = y;
    }

    // Rational approximation of atan on a reduced range
    private static double atanSeries(double a) {
        double a2 = a * a;
        return ((((((a2 * 16.15364129822302 + 268.42548195503974) * a2 + 1153.029351540485) * a2 + 1780.406316433197) * a2 + 896.7859740366387) / (((((a2 + 58.95697050844462) * a2 + 536.2653740312153) * a2 + 1666.7838148816338) * a2 + 2079.33497444541) * a2 + 896.7859740366387)) * a);
    }

    /**
     * Splits non-negative input into three bands so atanSeries always gets a small argument.
     * Example: a = 1 falls in the middle band, (1 - 1) / (1 + 1) = 0, so the result is PI/4.
     */
    private static double atanPositive(double a) {
        if (a < 0.41421356237309503) {
            return atanSeries(a);
        } else if (a > 2.4142135623730950) {
            return PI / 2 - atanSeries(1 / a);
        } else {
            return PI / 4 + atanSeries((a - 1) / (a + 1));
        }
    }
    private static final double PI = 3.14159265358979323846;

    public static double atan(double a) {
        // Uses atan(-a) = -atan(a) so atanPositive only sees non-negative values; a = 0 takes the
        // else branch and yields -atanSeries(0).
        return a > 0 ? atanPositive(a) : -atanPositive(-a);
    }

    public ArcTangent() {
    }
}
