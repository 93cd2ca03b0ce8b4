// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk): the personalised-ads entry of a dislike info.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
    private final String name;

    public PersonalizationPrompt(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
