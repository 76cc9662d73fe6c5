package com.welvafen.welvafen.models;

/**
 * An employee in a spinner: the id that is sent, and the name that is shown (and sent as
 * line_name through toString).
 */
public class SpinnerItem {
    private final String id;
    private final String name;

    public SpinnerItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
