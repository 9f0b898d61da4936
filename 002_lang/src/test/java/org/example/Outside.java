package org.example;

/** A bean outside cc.newex, whose null properties the filter leaves out. */
public class Outside {
    public Integer getCount() { return null; }
}
