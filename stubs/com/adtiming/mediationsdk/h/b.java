// Stand-in for the AdTiming SDK (ad service, not served here), under the names the code calls: the
// rewarded video listener: b(boolean) availability; a showed, a with an error show failed, b
// clicked, c closed, d started, e ended, f rewarded.
package com.adtiming.mediationsdk.h;

import com.adtiming.mediationsdk.utils.model.a_2;

public interface b {
    void b(boolean available);

    void a(a_2 scene);

    void a(a_2 scene, com.adtiming.mediationsdk.utils.a.a_2 error);

    void b(a_2 scene);

    void c(a_2 scene);

    void d(a_2 scene);

    void e(a_2 scene);

    void f(a_2 scene);
}
