// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk): an ad's dislike reasons.
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DislikeInfo {
    private final List<FilterWord> filterWords;
    private final PersonalizationPrompt personalizationPrompt;

    public DislikeInfo(PersonalizationPrompt prompt, FilterWord... words) {
        this.personalizationPrompt = prompt;
        this.filterWords = new ArrayList<>(Arrays.asList(words));
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    public PersonalizationPrompt getPersonalizationPrompt() {
        return personalizationPrompt;
    }
}
