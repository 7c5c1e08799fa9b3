// Stand-in for Couchbase Lite's MutableArray: built from a list; dictionaries put in stay the same objects.
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.List;

public class MutableArray extends Array {
    public MutableArray(List<Object> data) {
        super(new ArrayList<>());
        for (Object value : data) list.add(Values.toMutableValue(value));
    }

    MutableArray(List<Object> liveValues, boolean live) {
        super(liveValues);
    }
}
