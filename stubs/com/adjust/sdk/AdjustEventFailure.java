// Stand-in for the Adjust attribution SDK: what a tracked event's failure callback reads.
package com.adjust.sdk;

public class AdjustEventFailure {
    public String eventToken;
    public String message;
}
