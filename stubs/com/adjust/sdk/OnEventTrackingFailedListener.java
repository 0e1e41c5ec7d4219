// Stand-in for the Adjust attribution SDK: the failure callback, which the stand-in never calls.
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {
    void onFinishedEventTrackingFailed(AdjustEventFailure eventFailure);
}
