// Stand-in for the Adjust attribution SDK: the success callback, which the stand-in never calls.
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccess);
}
