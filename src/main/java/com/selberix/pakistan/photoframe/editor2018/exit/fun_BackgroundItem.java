/*
 * Holds one integer id, set at construction and read through getId.
 */
package com.selberix.pakistan.photoframe.editor2018.exit;

public class fun_BackgroundItem {
    int id;

    public int getId() {
        return id;
    }

    public fun_BackgroundItem(int id) {
        this.id = id;
    }
}
