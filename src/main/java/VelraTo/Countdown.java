/*
 * Pairs an index with a byte timer: setValue arms the timer at 5, and construction leaves index -1
 * with timer 0.
 */
package VelraTo;

public final class Countdown {

    int index;
    byte timer;

    public final void setValue(int index) {

        this.index = index;
        timer = 5;
    }

    public Countdown(int index, int i) {

        this.index = -1;
        timer = 0;
    }

}
