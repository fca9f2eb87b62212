// Stand-in for Huawei AGConnect auth: VerifyCodeSettings and its Builder (action, send interval, locale).
package com.huawei.agconnect.auth;

import java.util.Locale;

public class VerifyCodeSettings {
    final int action;
    final int sendInterval;
    final Locale locale;

    VerifyCodeSettings(Builder builder) {
        this.action = builder.action;
        this.sendInterval = builder.sendInterval;
        this.locale = builder.locale;
    }

    public static class Builder {
        private int action;
        private int sendInterval;
        private Locale locale;

        public Builder action(int action) {
            this.action = action;
            return this;
        }

        public Builder sendInterval(int seconds) {
            this.sendInterval = seconds;
            return this;
        }

        public Builder locale(Locale locale) {
            this.locale = locale;
            return this;
        }

        public VerifyCodeSettings build() {
            return new VerifyCodeSettings(this);
        }
    }
}
