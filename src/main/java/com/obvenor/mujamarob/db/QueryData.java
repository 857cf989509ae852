package com.obvenor.mujamarob.db;

/**
 * One result row: DatabaseAccess2 fills it and the result lists and DetailWord read it.
 */
public class QueryData {
    private String arab;
    private String indo;
    private String id;

    public String getArab() {
        return arab;
    }

    public void setArab(String arab) {
        this.arab = arab;
    }

    public String getIndo() {
        return indo;
    }

    public void setIndo(String indo) {
        this.indo = indo;
    }

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }
}
