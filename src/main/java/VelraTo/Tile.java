package VelraTo;

public final class Tile {

    int value;
    byte index;
    byte state;

    public final void setValues(int i, int index) {
        value = i;
        // The index is narrowed to a byte, so values outside −128..127 wrap; for example, 200 is
        // stored as −56.
        this.index = (byte) index;
    }

    public Tile(int i, int index) {
        value = i;
        this.index = (byte) index;
    }

}
