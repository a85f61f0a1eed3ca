// Stand-in for the AdTiming SDK (ad service, not served here), under the names the code calls: the
// init callback.
package com.adtiming.mediationsdk;

import com.adtiming.mediationsdk.utils.a.a_2;

public interface b_2 {
    void onSuccess();

    void onError(a_2 error);
}
