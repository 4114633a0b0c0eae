// Stand-in for StikkyHeader's animator (not served): receives the list's scroll offset.
package it.carlom.stikkyheader.core.animator;

public class HeaderStikkyAnimator {

    /** Called with how far the header has moved up (a negative or zero offset). */
    public void onScroll(int scrolledY) {
    }
}
