// Stand-in for a Material date picker class (no registry here serves Material): J() has nothing to act on here.
package com.google.android.material.datepicker;

public class q_2 {
    public void J() {
    }
}
