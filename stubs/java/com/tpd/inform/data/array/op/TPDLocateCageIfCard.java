// Stand-in for the storage-array SDK (not available here): locate (or stop locating) an interface card of a cage.
package com.tpd.inform.data.array.op;

public class TPDLocateCageIfCard {

    private final int timer;
    private final String cageName;
    private final long card;

    /** timer: seconds to locate, 0 to stop. */
    public TPDLocateCageIfCard(int timer, String cageName, long card) {
        this.timer = timer;
        this.cageName = cageName;
        this.card = card;
    }

    public int getTimer() {
        return timer;
    }

    public String getCageName() {
        return cageName;
    }

    /** ID of the interface card in the cage. */
    public long getCard() {
        return card;
    }
}
