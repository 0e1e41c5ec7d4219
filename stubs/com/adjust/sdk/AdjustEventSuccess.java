// Stand-in for the Adjust attribution SDK: what a tracked event's success callback reads.
package com.adjust.sdk;

public class AdjustEventSuccess {
    public String eventToken;
}
