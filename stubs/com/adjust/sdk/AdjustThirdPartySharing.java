// Stand-in for the Adjust attribution SDK: consent options as Adjust.trackThirdPartySharing logs them.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class AdjustThirdPartySharing {
    final List<String> options = new ArrayList<>();

    /**
     * The isEnabled argument is dropped here, though Adjust keeps it.
     */
    public AdjustThirdPartySharing(Boolean isEnabled) {
    }

    public void addGranularOption(String partnerName, String key, String value) {
        options.add(partnerName + "." + key + "=" + value);
    }
}
