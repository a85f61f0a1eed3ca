// Stand-in for the AdTiming SDK (ad service, not served here), under the names the code calls: a
// placement's scene.
package com.adtiming.mediationsdk.utils.model;

public class a_2 {
    private final String name;

    public a_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
