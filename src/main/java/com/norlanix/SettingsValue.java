package com.norlanix;

/**
 * Response type whose getValue narrows the base result to the SettingsHolder payload.
 */
public class SettingsValue extends ResponseBase {
        private SettingsHolder value;

        @Override
        public SettingsHolder getValue() {
            return value;
        }
    }
