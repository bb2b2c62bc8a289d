/*
 * Holds a private name string and a data string, and no member sets or reads either of them.
 */
package com.draromex.domain;

public class NameData<T> {
    private String name;
    private String data;
}
