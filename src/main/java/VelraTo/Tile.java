/*
 * Holds an int value, a byte index and a byte state. setValues overwrites the value and index as
 * the constructor does.
 */
package VelraTo;

public final class Tile {

    int value;
    byte index;
    byte state;

    public final void setValues(int value, int index) {
        this.value = value;
        // The cast keeps only the low 8 bits, so 200 becomes -56.
        this.index = (byte) index;
    }

    public Tile(int value, int index) {
        this.value = value;
        this.index = (byte) index;
    }

}
